/*
 * Click handler that finishes the BaseActivity it was built with, closing that screen on any
 * click.
 */
package com.dalnobex.recruit.activity;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener {
    final BaseActivity activity;

    ActivityCloseListener(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
