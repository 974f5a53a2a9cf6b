package com.dalnobex.recruit.activity.my;

import android.view.View;

class InterviewDetailsSecondPlaceholderListener implements View.OnClickListener {
    final InterviewDetailsActivity activity;

    InterviewDetailsSecondPlaceholderListener(InterviewDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View arg0) {
    }

}
