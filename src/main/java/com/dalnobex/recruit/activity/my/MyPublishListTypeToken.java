/*
 * Gson type token that captures ArrayList<PostionListEntity>, so a JSON array can be parsed into a
 * list of position entries.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.PostionListEntity;

import java.util.ArrayList;

class MyPublishListTypeToken extends TypeToken<ArrayList<PostionListEntity>> {
    final MyPublishListActivity activity;

    MyPublishListTypeToken(MyPublishListActivity activity) {
        this.activity = activity;
    }
}
