/*
 * Gson type token for ArrayList<PostionListEntity>, used by appendPositions to parse the data
 * array; the fragment argument is not stored.
 */
package com.dalnobex.recruit.activity.position;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.PostionListEntity;

import java.util.ArrayList;

/**
 * 转换实体类
 */
class PositionListTypeToken extends TypeToken<ArrayList<PostionListEntity>> {

    PositionListTypeToken(PositionListFragment positionListFragment) {
    }

}
