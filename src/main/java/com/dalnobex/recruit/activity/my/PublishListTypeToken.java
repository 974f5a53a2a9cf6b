/*
 * Gson type token that captures ArrayList<PostionListEntity> for PublishListActivity, so a JSON
 * array can be read into position list entries.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.PostionListEntity;

import java.util.ArrayList;

class PublishListTypeToken extends TypeToken<ArrayList<PostionListEntity>> {
    final PublishListActivity activity;

    PublishListTypeToken(PublishListActivity activity) {
        this.activity = activity;
    }
}
