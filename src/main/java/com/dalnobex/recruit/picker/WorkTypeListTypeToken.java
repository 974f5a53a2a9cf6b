/*
 * Gson type token for ArrayList<WorkTypeEntity>; subclassing TypeToken keeps the generic element
 * type so a JSON array can be parsed into it.
 */
package com.dalnobex.recruit.picker;

import com.google.gson.reflect.TypeToken;
import com.jock.pickerview.WorkTypeEntity;

import java.util.ArrayList;

class WorkTypeListTypeToken extends TypeToken<ArrayList<WorkTypeEntity>> {
    final PopSelectSingleDialog dialog;

    WorkTypeListTypeToken(PopSelectSingleDialog dialog) {
        this.dialog = dialog;
    }
}
