/*
 * Confirm handler for MainActivity's removed-account dialog. It dismisses the dialog, clears
 * removedDialogBuilder, finishes MainActivity and opens LoginActivity. Unlike the conflict handler
 * it sets no task flags, so other activities in the task are not cleared.
 */
package com.dalnobex.recruit.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogListener implements DialogInterface.OnClickListener{
	final MainActivity activity;

    ExitDialogListener(MainActivity mainActivity)
    {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.removedDialogBuilder = null;
		activity.finish();
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		
	}

}
