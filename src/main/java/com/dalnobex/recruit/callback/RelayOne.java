/*
 * Forwards a successful JSON response to the owning client's callback, unchanged.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class RelayOne extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;

    RelayOne(RecruitApiClient owner, String str) {
        owner.super(str);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        // Status is always reported as 200; url comes from the handler.
        owner.callback.onResult(200, url, response);
    }
}
