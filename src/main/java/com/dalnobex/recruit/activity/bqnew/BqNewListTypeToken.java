/*
 * A Gson TypeToken whose captured type is ArrayList<BqNewEntity>. appendItems uses it to parse a
 * JSON array into typed article entities.
 */
package com.dalnobex.recruit.activity.bqnew;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.BqNewEntity;

import java.util.ArrayList;

class BqNewListTypeToken extends TypeToken<ArrayList<BqNewEntity>> {

    final BqNewFragment fragment;

    BqNewListTypeToken(BqNewFragment f) {
        fragment = f;
    }
}
