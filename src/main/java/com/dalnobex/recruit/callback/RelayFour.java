/*
 * Sends each successful JSON response on to the owning client's callback.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class RelayFour extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;

    RelayFour(RecruitApiClient owner, String str) {
        // The superclass is an inner class of RecruitApiClient, so owner must serve as its
        // enclosing instance.
        owner.super(str);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        owner.callback.onResult(200, url, response);
    }
}
