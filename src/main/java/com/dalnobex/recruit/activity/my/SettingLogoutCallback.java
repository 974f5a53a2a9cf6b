/*
 * Callback given to the Hyphenate chat SDK for logout, holding the settings activity and its
 * progress dialog. Both success and error hand a runnable to runOnUiThread, so the dialog and the
 * screens are touched on the main thread. Progress reports are ignored.
 */
package com.dalnobex.recruit.activity.my;

import android.app.ProgressDialog;

import com.hyphenate.EMCallBack;

class SettingLogoutCallback implements EMCallBack {
    final SettingActivity activity;
    private final ProgressDialog dialog;

    SettingLogoutCallback(SettingActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onSuccess() {
        activity.runOnUiThread(new SettingLogoutSuccessRunnable(this, dialog));
    }

    public void onError(int i, String s) {
        activity.runOnUiThread(new UnbindFailedRunnable(this, dialog));
    }

    public void onProgress(int i, String s) {
    }
}
