/*
 * Runnable that removes a fixed cache directory on external storage through ImageUtils.deleteFile,
 * when it exists, then closes the activity's dialog and shows the new size on the UI thread.
 */
package com.dalnobex.recruit.activity.my;

import android.os.Environment;
import com.dalnobex.recruit.utils.ImageUtils;

import java.io.File;

class SettingClearCacheRunnable implements Runnable {

    final SettingActivity activity;

    SettingClearCacheRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        File file = new File(Environment.getExternalStorageDirectory(), "bingquan");
        if (file.exists()) {
            ImageUtils.deleteFile(file);
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.progressDialog.dismiss();
                activity.updateCacheSize();
            }
        });

    }
}
