/*
 * Click listener that finishes PublishConsultActivity when its view is tapped, closing the screen
 * with no further steps.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {
    final PublishConsultActivity activity;

    FinishClickListener(PublishConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
