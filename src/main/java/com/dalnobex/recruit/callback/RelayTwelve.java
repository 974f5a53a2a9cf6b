/*
 * Sends a successful JSON response unchanged to the owning client's callback.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class RelayTwelve extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;

    RelayTwelve(RecruitApiClient owner, String str) {
        owner.super(str);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        // Status is the literal 200, and url is the field inherited from the handler.
        owner.callback.onResult(200, url, response);
    }
}
