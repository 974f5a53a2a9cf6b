/*
 * Forwards each successful JSON reply to RecruitApiClient's callback with status 200.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class RelayEleven extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;
    RelayEleven(RecruitApiClient owner, String str) {
        // The qualified super call supplies the enclosing instance for the inner handler class.
        owner.super(str);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        owner.callback.onResult(200, url, response);
    }
}
