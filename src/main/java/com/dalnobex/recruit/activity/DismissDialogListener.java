/*
 * Click handler that dismisses the dialog passed in at construction, whatever view it is attached
 * to. The clicked view itself is never examined.
 */
package com.dalnobex.recruit.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    private final Dialog dialog;

    DismissDialogListener(PersonalInfoActivity personalInfoActivity, Dialog dialog) {
        activity = personalInfoActivity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
