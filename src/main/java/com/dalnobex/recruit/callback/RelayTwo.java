/*
 * Hands each successful JSON reply on to the owner's callback as is.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class RelayTwo extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;

    RelayTwo(RecruitApiClient owner, String str) {
        // The owner. prefix supplies the enclosing instance that the inner superclass needs.
        owner.super(str);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        owner.callback.onResult(200, url, response);
    }
}
