/*
 * A click listener bound to an InterviewDetailsActivity whose onClick takes no action, so clicks
 * on its view do nothing.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

class InterviewDetailsCancelListener implements View.OnClickListener {
    final InterviewDetailsActivity activity;

    InterviewDetailsCancelListener(InterviewDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View arg0) {
    }
}
