/*
 * Passes successful JSON responses on to the owner's callback without change.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class RelayTen extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;

    RelayTen(RecruitApiClient owner, String str) {
        owner.super(str);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        // Code 200 is a constant here, and the response object itself is passed on, not copied.
        owner.callback.onResult(200, url, response);
    }
}
