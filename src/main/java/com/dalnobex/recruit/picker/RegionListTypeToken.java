/*
 * Gson type token for ArrayList<RegionEntity>; subclassing TypeToken keeps the generic element
 * type so a JSON array can be parsed into it.
 */
package com.dalnobex.recruit.picker;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.RegionEntity;

import java.util.ArrayList;

class RegionListTypeToken extends TypeToken<ArrayList<RegionEntity>> {
    final PopSelectAddressDialog dialog;

    RegionListTypeToken(PopSelectAddressDialog dialog) {
        this.dialog = dialog;
    }
}
