/*
 * Subclass of Gson's TypeToken that captures ArrayList<RecruitListEntity>, so
 * RecruitAlreadyProcessedFragment can turn its data array into typed list entries.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.RecruitListEntity;

import java.util.ArrayList;

class AlreadyProcessedListTypeToken extends TypeToken<ArrayList<RecruitListEntity>> {
    final RecruitAlreadyProcessedFragment owner;

    AlreadyProcessedListTypeToken(RecruitAlreadyProcessedFragment fragment) {
        owner = fragment;
    }
}
