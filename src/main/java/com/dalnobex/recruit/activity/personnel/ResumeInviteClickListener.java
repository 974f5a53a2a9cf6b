/*
 * On click, calls setInterview(true) on the activity's resume and sets the send label to "已邀请"
 * (invited). Repeated clicks set the same values again.
 */
package com.dalnobex.recruit.activity.personnel;

import android.view.View;

/**
 * 邀请面试
 */
class ResumeInviteClickListener implements View.OnClickListener {
	final ResumeDetailsActivity activity;

	ResumeInviteClickListener(ResumeDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when a view has been clicked.
	 * 
	 * @param v
	 *            The view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		activity.resume.setInterview(true);
		activity.sendText.setText("已邀请");
	}
}
