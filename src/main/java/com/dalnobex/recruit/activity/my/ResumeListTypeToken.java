/*
 * Captures the generic type ArrayList<ResumeListEntity> for Gson by subclassing TypeToken, and
 * keeps the creating fragment in owner.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.ResumeListEntity;

import java.util.ArrayList;

class ResumeListTypeToken extends TypeToken<ArrayList<ResumeListEntity>> {
    final ResumeListFragment owner;

    ResumeListTypeToken(ResumeListFragment jobResumeFragment) {
        this.owner = jobResumeFragment;
    }
}
