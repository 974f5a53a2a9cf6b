package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.RecruitListEntity;

import java.util.ArrayList;

class SuccessListTypeToken extends TypeToken<ArrayList<RecruitListEntity>> {
    final RecruitSuccessFragment owner;

    SuccessListTypeToken(RecruitSuccessFragment fragment) {
        owner = fragment;
    }
}
