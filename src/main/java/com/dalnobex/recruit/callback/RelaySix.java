/*
 * Passes a successful JSON reply straight through to the owning client's callback.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class RelaySix extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;

    RelaySix(RecruitApiClient owner, String str) {
        // owner.super binds the inner superclass to this client before owner is stored.
        owner.super(str);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        owner.callback.onResult(200, url, response);
    }
}
