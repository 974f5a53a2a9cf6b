/*
 * Reports success to the client's callback as status 200 with the handler's url and a null body,
 * ignoring the parsed JSON.
 */
package com.dalnobex.recruit.callback;

import org.json.JSONObject;

class EmptyJsonResponseHandler extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient client;

    EmptyJsonResponseHandler(RecruitApiClient client, String url) {
        client.super(url);
        this.client = client;
    }

    @Override
    public void handleSuccess(JSONObject json)
    {
        client.callback.onResult(200, url, null);
    }
}
