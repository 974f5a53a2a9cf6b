/*
 * Marks the job held by PositionDetailsActivity as delivered and changes the send view's text to
 * the delivered label.
 */
package com.dalnobex.recruit.activity.position;

import android.view.View;

class DeliverClickListener implements View.OnClickListener { // 投递
	final PositionDetailsActivity activity;

	DeliverClickListener(PositionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.job.setDeliver(true);
		activity.sendView.setText("已投递");
	}
}
