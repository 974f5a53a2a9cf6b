/*
 * Gson type token for ArrayList<JobEntity>; subclassing TypeToken keeps the generic element type
 * so a JSON array can be parsed into it.
 */
package com.dalnobex.recruit.picker;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.JobEntity;

import java.util.ArrayList;

class JobListTypeToken extends TypeToken<ArrayList<JobEntity>> {
    final PopSelectJobDialog dialog;

    JobListTypeToken(PopSelectJobDialog dialog) {
        this.dialog = dialog;
    }
}
