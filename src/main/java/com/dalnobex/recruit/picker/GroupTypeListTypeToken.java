/*
 * Gson type token for ArrayList<GroupTypeEntity>; subclassing TypeToken keeps the generic element
 * type so a JSON array can be parsed into it.
 */
package com.dalnobex.recruit.picker;

import com.google.gson.reflect.TypeToken;
import com.jock.pickerview.GroupTypeEntity;

import java.util.ArrayList;

class GroupTypeListTypeToken extends TypeToken<ArrayList<GroupTypeEntity>> {
    final PopSelectSingleDialog dialog;

    GroupTypeListTypeToken(PopSelectSingleDialog dialog) {
        this.dialog = dialog;
    }
}
