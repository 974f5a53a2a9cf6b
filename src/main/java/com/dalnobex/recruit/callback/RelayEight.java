/*
 * Relays each successful JSON response, unaltered, to the owner's callback.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class RelayEight extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;

    RelayEight(RecruitApiClient owner, String str) {
        owner.super(str);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        // The same owner passed to the constructor receives the result, always with code 200.
        owner.callback.onResult(200, url, response);
    }
}
