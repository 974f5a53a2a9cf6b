/*
 * Runs on the main thread after a successful chat logout: it dismisses the progress dialog,
 * finishes the main and settings screens, clears the app token and opens the login screen.
 */
package com.dalnobex.recruit.activity.my;

import android.app.ProgressDialog;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.LoginActivity;
import com.dalnobex.recruit.activity.MainActivity;

class SettingLogoutSuccessRunnable implements Runnable {
    final SettingLogoutCallback parent;
    private final ProgressDialog dialog;

    SettingLogoutSuccessRunnable(SettingLogoutCallback parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void run() {
        dialog.dismiss();
        // Depends on MainActivity.instance being set; a null value here would throw before the
        // token is cleared.
        MainActivity.instance.finish();
        MyApplication.token = "";
        EMClient.getInstance().logout(true);
        parent.activity.finish();
        // finish does not cancel work that follows it, so the login screen still starts from the
        // finishing settings activity.
        parent.activity.startActivity(new Intent(parent.activity, LoginActivity.class));
    }
}
