/*
 * Gives Gson the full generic type ArrayList<ResumeListEntity> so enlisted-tab JSON rows become
 * typed resume objects.
 */
package com.dalnobex.recruit.activity.personnel;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.ResumeListEntity;

import java.util.ArrayList;

class EnlistedResumeListTypeToken extends TypeToken<ArrayList<ResumeListEntity>> {
    final EnlistedTabFragment outer;

    EnlistedResumeListTypeToken(EnlistedTabFragment enlistedTabFragment) {
        this.outer = enlistedTabFragment;
    }
}
