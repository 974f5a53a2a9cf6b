/*
 * Sets the activity's resume to interviewed and relabels sendView. Only local state changes, and
 * no request is sent from this listener.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.view.View.OnClickListener;

//设置已邀请按钮
class InterviewInvitedClickListener implements OnClickListener {

	final ChangeResumeActivity activity;


	InterviewInvitedClickListener(ChangeResumeActivity changeResumeActivity) {
		activity=changeResumeActivity;
	}

	@Override
	public void onClick(View v) {
		activity.resume.setInterview(true);
		activity.sendView.setText("已邀请");
	}
}
