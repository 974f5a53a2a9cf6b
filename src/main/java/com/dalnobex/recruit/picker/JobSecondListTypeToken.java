/*
 * A second Gson type token for ArrayList<JobEntity>, the same type as JobListTypeToken, for
 * parsing a JSON array into job entries.
 */
package com.dalnobex.recruit.picker;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.JobEntity;

import java.util.ArrayList;

class JobSecondListTypeToken extends TypeToken<ArrayList<JobEntity>> {
    final PopSelectJobDialog dialog;

    JobSecondListTypeToken(PopSelectJobDialog dialog) {
        this.dialog = dialog;
    }
}
