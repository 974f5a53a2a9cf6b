/*
 * Gson type token that captures the generic type ArrayList<ConsultEntity>, so a JSON array can be
 * parsed into consult entities.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.ConsultEntity;

import java.util.ArrayList;

class ConsultListTypeToken extends TypeToken<ArrayList<ConsultEntity>> {
    final MyConsultListActivity activity;

    ConsultListTypeToken(MyConsultListActivity activity) {
        this.activity = activity;
    }
}
