/*
 * Cancel handler for the military-service delete dialog. onClick is empty, so no request is sent
 * and the record stays.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.view.View.OnClickListener;

class CancelMilitaryDeleteListener implements OnClickListener {


	final DeleteMilitaryServiceClickListener parent;


	CancelMilitaryDeleteListener(DeleteMilitaryServiceClickListener deleteMilitaryServiceClickListener) {
		parent=deleteMilitaryServiceClickListener;
	}

	@Override
	public void onClick(View v) {
	}
}
