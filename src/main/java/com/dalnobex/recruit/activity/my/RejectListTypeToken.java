/*
 * Subclass of Gson's TypeToken that captures ArrayList<RecruitListEntity>, so
 * RecruitRejectFragment can parse its data array into typed entries.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.RecruitListEntity;

import java.util.ArrayList;

class RejectListTypeToken extends TypeToken<ArrayList<RecruitListEntity>> {
    final RecruitRejectFragment owner;

    RejectListTypeToken(RecruitRejectFragment fragment) {
        owner = fragment;
    }
}
