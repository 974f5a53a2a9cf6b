/*
 * When clicked, accepts the activity's current interviewId: it tags the activity with requestType
 * 2, sends the accept and shows a sending indicator.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

class InterviewDetailsAcceptListener implements View.OnClickListener {
    final InterviewDetailsActivity activity;

    InterviewDetailsAcceptListener(InterviewDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Set before the call, so the value is already in place when any reply arrives.
        activity.requestType = 2;
        activity.getRequestManager().acceptInterview(activity.interviewId, "");
        activity.showLoading("正在发送");
    }
}
