/*
 * Relays a successful JSON response to RecruitApiClient's callback without touching it.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class RelayThree extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;

    RelayThree(RecruitApiClient owner, String str) {
        owner.super(str);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        // The code passed is the constant 200, never a status read from the reply.
        owner.callback.onResult(200, url, response);
    }
}
