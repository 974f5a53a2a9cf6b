/*
 * Action sheet pick handler that sets the sex field to male and gender to 1, whatever position was
 * picked.
 */
package com.dalnobex.recruit.activity;

import com.dalnobex.recruit.picker.ActionSheetDialog;

class MaleSelectListener implements ActionSheetDialog.OnPickListener {
	final UserCustomerActivity activity;

	MaleSelectListener(UserCustomerActivity userCustomerActivity) {
		activity = userCustomerActivity;
	}

	@Override
	public void onPick(int pos) {
		activity.sexEdit.setText("男");
		activity.gender = 1;
	}
}
