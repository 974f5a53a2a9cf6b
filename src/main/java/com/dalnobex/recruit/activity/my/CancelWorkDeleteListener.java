/*
 * Cancel handler for the work-experience delete dialog. Its empty onClick sends nothing, so the
 * record is kept.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.view.View.OnClickListener;

class CancelWorkDeleteListener implements OnClickListener {

	final DeleteWorkExperienceClickListener parent;


	CancelWorkDeleteListener(DeleteWorkExperienceClickListener deleteWorkExperienceClickListener) {
		parent=deleteWorkExperienceClickListener;
	}

	@Override
	public void onClick(View v) {
	}
}
