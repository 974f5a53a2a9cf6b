/*
 * Subclass of Gson's TypeToken that captures ArrayList<ResumeListEntity>, so
 * RecruitUnprocessedFragment can parse its data array into typed resume entries.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.ResumeListEntity;

import java.util.ArrayList;

class UnprocessedResumeTypeToken extends TypeToken<ArrayList<ResumeListEntity>> {
    final RecruitUnprocessedFragment owner;

    UnprocessedResumeTypeToken(RecruitUnprocessedFragment fragment) {
        owner = fragment;
    }
}
