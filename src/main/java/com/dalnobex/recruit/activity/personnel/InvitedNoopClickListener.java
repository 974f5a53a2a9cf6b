/*
 * A click listener for InvitedActivity whose onClick has no effect; the activity reference is
 * stored but never read.
 */
package com.dalnobex.recruit.activity.personnel;

import android.view.View;

class InvitedNoopClickListener implements View.OnClickListener {
	final InvitedActivity activity;

	InvitedNoopClickListener(InvitedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

	}
}
