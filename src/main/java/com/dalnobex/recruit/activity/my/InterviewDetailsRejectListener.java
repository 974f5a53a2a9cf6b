/*
 * Rejects the activity's interviewId using the reason typed into the AlertDialogBuilder, and
 * refuses to send while that reason is empty.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

import com.dalnobex.recruit.picker.AlertDialogBuilder;
import com.dalnobex.recruit.utils.ToastUtils;

class InterviewDetailsRejectListener implements View.OnClickListener {
    final InterviewDetailsActivity activity;
    private final AlertDialogBuilder picker;

    InterviewDetailsRejectListener(InterviewDetailsActivity activity, AlertDialogBuilder picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // An empty reason shows a toast and sends nothing; for example, an input of "too late"
        // sets requestType 3 and passes "too late" to rejectInterview.
        if (picker.getInput().equals("")) {
            ToastUtils.show(activity, "需要填写拒绝理由");
        } else {
            activity.requestType = 3;
            String desc = picker.getInput();
            activity.getRequestManager().rejectInterview(activity.interviewId, "" + desc);
            activity.showLoading("正在发送");
        }
    }
}
