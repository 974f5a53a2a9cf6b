/*
 * Action sheet pick handler that sets the sex field to female and gender to 0, whatever position
 * was picked.
 */
package com.dalnobex.recruit.activity;

import com.dalnobex.recruit.picker.ActionSheetDialog;

class FemaleSelectListener implements ActionSheetDialog.OnPickListener {
	final UserCustomerActivity activity;

	FemaleSelectListener(UserCustomerActivity userCustomerActivity) {
		super();
		activity = userCustomerActivity;
	}

	@Override
	public void onPick(int pos) {
		activity.sexEdit.setText("女");
		activity.gender = 0;
	}
}
