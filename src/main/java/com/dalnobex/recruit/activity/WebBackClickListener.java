/*
 * Click handler that finishes the WebActivity when the clicked view is the web_back layout; other
 * views are ignored.
 */
package com.dalnobex.recruit.activity;

import android.view.View;

import com.dalnobex.recruit.push.R;

class WebBackClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebBackClickListener(WebActivity webactivity) {
        activity = webactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.web_back:
            activity.finish();
            break;
        }
    }
}
