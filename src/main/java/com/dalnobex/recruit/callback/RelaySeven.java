/*
 * Hands successful JSON responses to RecruitApiClient's callback with status 200.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class RelaySeven extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;

    RelaySeven(RecruitApiClient owner, String str) {
        // This is a qualified superclass call, because JsonResponseHandler needs an enclosing
        // RecruitApiClient instance.
        owner.super(str);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        owner.callback.onResult(200, url, response);
    }
}
