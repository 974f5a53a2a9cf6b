/*
 * Logs each successful JSON response as text, then forwards it to the owner's callback.
 */
package com.dalnobex.recruit.callback;

import com.dalnobex.recruit.utils.LogUtils;
import org.json.JSONObject;

class LoggingRelay extends RecruitApiClient.JsonResponseHandler {
    final RecruitApiClient owner;

    LoggingRelay(RecruitApiClient owner, String url) {
        owner.super(url);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        // Logging comes first, so the text is written even if the callback then throws.
        LogUtils.log(response.toString());
        owner.callback.onResult(200, url, response);
    }
}
