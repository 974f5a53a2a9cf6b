/*
 * Forwards successful JSON responses, with the handler's url, to the owner's callback.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class ForwardingJsonResponseHandler extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient client;

    ForwardingJsonResponseHandler(RecruitApiClient client, String url) {
        client.super(url);
        this.client = client;
    }

    @Override
    public void handleSuccess(JSONObject json)
    {
        client.callback.onResult(200, url, json);
    }
}
