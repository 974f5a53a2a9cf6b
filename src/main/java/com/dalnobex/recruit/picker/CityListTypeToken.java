/*
 * Gson type token for ArrayList<CityEntity>; subclassing TypeToken keeps the generic element type
 * so a JSON array can be parsed into it.
 */
package com.dalnobex.recruit.picker;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.CityEntity;

import java.util.ArrayList;

class CityListTypeToken extends TypeToken<ArrayList<CityEntity>> {
    final PopSelectAddressDialog dialog;

    CityListTypeToken(PopSelectAddressDialog dialog) {
        this.dialog = dialog;
    }
}
