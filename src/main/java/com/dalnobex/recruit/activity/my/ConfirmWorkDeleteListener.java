/*
 * Sets the activity's requestAction to 8, asks the request manager to delete the work-experience
 * record recordId and shows a loading message. requestAction is written before the request is
 * issued.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.view.View.OnClickListener;

class ConfirmWorkDeleteListener implements OnClickListener {

	final DeleteWorkExperienceClickListener parent;

	private final String recordId;


	ConfirmWorkDeleteListener(DeleteWorkExperienceClickListener deleteWorkExperienceClickListener, String string) {
		parent=deleteWorkExperienceClickListener;
		recordId = string;
	}

	@Override
	public void onClick(View v) {
		parent.activity.requestAction=8;
		parent.activity.getRequestManager().deleteWorkExperience(recordId+"");
		parent.activity.showLoading("正在处理");
	}
}
