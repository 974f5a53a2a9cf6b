/*
 * A TypeToken subclass whose type argument tells Gson to build an ArrayList of GroupTypeEntity
 * from JSON.
 */
package com.dalnobex.recruit.activity.personnel;

import com.google.gson.reflect.TypeToken;
import com.jock.pickerview.GroupTypeEntity;

import java.util.ArrayList;

class GroupTypeTypeToken extends TypeToken<ArrayList<GroupTypeEntity>> {
    final SearchVeteranActivity outer;

    GroupTypeTypeToken(SearchVeteranActivity veteranActivity) {
        this.outer = veteranActivity;
    }
}
