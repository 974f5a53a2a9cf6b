/*
 * Cancel handler for the education delete dialog. onClick is empty, so nothing is deleted.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.view.View.OnClickListener;

class CancelEducationDeleteListener implements OnClickListener {

	final DeleteEducationClickListener parent;


	CancelEducationDeleteListener(DeleteEducationClickListener deleteEducationClickListener) {
		parent=deleteEducationClickListener;
	}

	@Override
	public void onClick(View v) {
	}
}
