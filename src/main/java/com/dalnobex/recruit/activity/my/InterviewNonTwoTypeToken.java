/*
 * Captures ArrayList<InterviewEntity> for Gson by subclassing TypeToken, and holds the creating
 * fragment in owner.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.InterviewEntity;

import java.util.ArrayList;

class InterviewNonTwoTypeToken extends TypeToken<ArrayList<InterviewEntity>> {
    final InterviewNonTwoStatusFragment owner;

    InterviewNonTwoTypeToken(InterviewNonTwoStatusFragment interviewTab1Fragment) {
        this.owner = interviewTab1Fragment;
    }
}
