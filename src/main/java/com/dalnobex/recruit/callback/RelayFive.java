/*
 * Forwards successful JSON responses, with the handler's url, to the owner's callback.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class RelayFive extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;

    RelayFive(RecruitApiClient owner, String str) {
        owner.super(str);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        // A fixed 200 is sent, so no other status reaches the callback from here.
        owner.callback.onResult(200, url, response);
    }
}
