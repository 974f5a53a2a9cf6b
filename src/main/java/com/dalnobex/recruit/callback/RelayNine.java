/*
 * Forwards a successful JSON response and the handler's url to the owning client's callback.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class RelayNine extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;

    RelayNine(RecruitApiClient owner, String str) {
        // owner acts as the enclosing instance that the inner superclass requires.
        owner.super(str);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        owner.callback.onResult(200, url, response);
    }
}
