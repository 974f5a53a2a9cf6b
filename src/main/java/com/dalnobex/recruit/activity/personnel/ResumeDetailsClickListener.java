/*
 * Reloads the resume details screen. It finishes the current activity and starts a new
 * ResumeDetailsActivity for the same resumeId, with pageStatus "recruit".
 */
package com.dalnobex.recruit.activity.personnel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 重新打开当前简历详情页
 */
class ResumeDetailsClickListener implements View.OnClickListener {
	final ResumeDetailsActivity activity;
	private final Intent intent;

	ResumeDetailsClickListener(ResumeDetailsActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	/**
	 * Called when a view has been clicked.
	 * 
	 * @param v
	 *            The view that was clicked.
	 */
	@Override
	public void onClick(View v) {

		// finish() only schedules the close, so this activity can still start the new one below.
		activity.finish();
		this.intent.setClass(this.activity, ResumeDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The intent passed in is reused, so these extras are added to whatever it already
		// carries. resumeId is sent as a string.
		bundle.putString("resumeId", activity.resumeId + "");
		bundle.putString("pageStatus", "recruit");
		this.intent.putExtras(bundle);
		this.activity.startActivity(this.intent);

	}
}
