/*
 * Sets the activity's requestAction to 6, sends the delete for recordId through its request
 * manager and shows a loading message. The work and education confirm listeners follow the same
 * steps with 8 and 7.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.view.View.OnClickListener;

class ConfirmMilitaryDeleteListener implements OnClickListener {

	final DeleteMilitaryServiceClickListener parent;

	private final String recordId;


	ConfirmMilitaryDeleteListener(DeleteMilitaryServiceClickListener deleteMilitaryServiceClickListener, String string) {
		parent=deleteMilitaryServiceClickListener;
		recordId = string;
	}

	@Override
	public void onClick(View v) {
		parent.activity.requestAction=6;
		parent.activity.getRequestManager().deleteMilitaryService(recordId+"");
		parent.activity.showLoading("正在处理");
	}
}
