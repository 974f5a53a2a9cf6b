/*
 * Confirm handler for MainActivity's conflict dialog.
 */
package com.dalnobex.recruit.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LogoutDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Dismisses the dialog and drops the builder reference, then finishes MainActivity. The
     * new-task and clear-task flags remove every activity in the task before LoginActivity opens,
     * so Back cannot return to the old session.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.conflictDialogBuilder = null;
        activity.finish();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
