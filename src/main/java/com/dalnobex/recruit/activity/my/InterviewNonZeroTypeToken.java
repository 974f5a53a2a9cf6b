/*
 * Captures ArrayList<InterviewEntity> as a generic type for Gson by subclassing TypeToken, and
 * stores the creating fragment in owner.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.InterviewEntity;

import java.util.ArrayList;

class InterviewNonZeroTypeToken extends TypeToken<ArrayList<InterviewEntity>> {
    final InterviewNonZeroStatusFragment owner;

    InterviewNonZeroTypeToken(InterviewNonZeroStatusFragment interviewTab1Fragment) {
        this.owner = interviewTab1Fragment;
    }
}
