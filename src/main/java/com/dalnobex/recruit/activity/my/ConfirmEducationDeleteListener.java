/*
 * Sets the activity's requestAction to 7, asks the request manager to delete education record
 * recordId and shows a loading message. requestAction is assigned before the call.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.view.View.OnClickListener;

class ConfirmEducationDeleteListener implements OnClickListener {
	
	final DeleteEducationClickListener parent;

	private final String recordId;

	ConfirmEducationDeleteListener(DeleteEducationClickListener deleteEducationClickListener, String string) {
		parent=deleteEducationClickListener;
		recordId = string;
	}

	@Override
	public void onClick(View v) {
		parent.activity.requestAction=7;
		parent.activity.getRequestManager().deleteEducationExperience(recordId + "");
		parent.activity.showLoading("正在处理");
	}
}
