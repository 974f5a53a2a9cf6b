/*
 * Subclasses TypeToken so its generic argument lets Gson read a JSON array as
 * ArrayList<WorkTypeEntity>.
 */
package com.dalnobex.recruit.activity.personnel;

import com.google.gson.reflect.TypeToken;
import com.jock.pickerview.WorkTypeEntity;

import java.util.ArrayList;

class WorkTypeTypeToken extends TypeToken<ArrayList<WorkTypeEntity>> {
    final SearchVeteranActivity outer;

    WorkTypeTypeToken(SearchVeteranActivity veteranActivity) {
        this.outer = veteranActivity;
    }
}
