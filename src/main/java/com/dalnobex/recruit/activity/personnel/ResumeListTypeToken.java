/*
 * Captures the generic type ArrayList<ResumeListEntity> so Gson can read a JSON array into that
 * list.
 */
package com.dalnobex.recruit.activity.personnel;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.ResumeListEntity;

import java.util.ArrayList;

class ResumeListTypeToken extends TypeToken<ArrayList<ResumeListEntity>>{
final OfficerTabFragment outer;

ResumeListTypeToken (OfficerTabFragment outer) {
     this.outer=outer;
}

}
