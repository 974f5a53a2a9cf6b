/*
 * Gson type token that captures the generic type ArrayList<InviteEntity>, so a JSON array can be
 * parsed into invite entities.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.InviteEntity;

import java.util.ArrayList;

class InviteListTypeToken extends TypeToken<ArrayList<InviteEntity>> {
    final MyInviteActivity activity;

    InviteListTypeToken(MyInviteActivity activity) {
        this.activity = activity;
    }
}
