/*
 * Captures ArrayList<InterviewEntity> for Gson deserialization by subclassing TypeToken, and keeps
 * the creating fragment in owner.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.InterviewEntity;

import java.util.ArrayList;

class InterviewNonOneTypeToken extends TypeToken<ArrayList<InterviewEntity>> {
    final InterviewNonOneStatusFragment owner;

    InterviewNonOneTypeToken(InterviewNonOneStatusFragment interviewTab1Fragment) {
        this.owner = interviewTab1Fragment;
    }
}
