/*
 * Dialog button handler that calls logout on the SettingActivity it was built with, whatever
 * button index arrives in which.
 */
package com.dalnobex.recruit.activity.my;

import android.content.DialogInterface;

class SettingLogoutDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingLogoutDialogClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.logout();
    }
}
