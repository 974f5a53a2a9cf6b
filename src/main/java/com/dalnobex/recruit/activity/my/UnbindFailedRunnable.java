/*
 * Dismisses the given progress dialog, then shows a short toast on outer.activity saying that
 * unbinding device tokens failed. Toast.makeText needs a thread with a Looper, so run this on the
 * main thread.
 */
package com.dalnobex.recruit.activity.my;

import android.app.ProgressDialog;
import android.widget.Toast;

class UnbindFailedRunnable implements Runnable {
    final SettingLogoutCallback outer;
    private final ProgressDialog dialog;


    UnbindFailedRunnable(SettingLogoutCallback outer, ProgressDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        Toast.makeText(outer.activity, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
    }
}
