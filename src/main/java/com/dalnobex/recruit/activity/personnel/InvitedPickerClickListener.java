/*
 * On click, copies the current input of the given AlertDialogBuilder into the activity's
 * remarkEdit, replacing any earlier text. The builder is fixed at construction, so a given
 * listener always reads the same dialog.
 */
package com.dalnobex.recruit.activity.personnel;

import android.view.View;

import com.dalnobex.recruit.picker.AlertDialogBuilder;

class InvitedPickerClickListener implements View.OnClickListener {
	final InvitedActivity activity;
	private final AlertDialogBuilder picker;

	InvitedPickerClickListener(InvitedActivity activity,
			AlertDialogBuilder picker) {
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		this.activity.remarkEdit.setText(this.picker.getInput());
	}
}
