/*
 * Click listener that finishes PublishConsultActivity on tap, behaving the same as
 * FinishClickListener.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
    final PublishConsultActivity activity;

    CloseClickListener(PublishConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
