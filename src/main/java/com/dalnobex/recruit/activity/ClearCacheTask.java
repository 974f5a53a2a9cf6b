/*
 * Runnable that deletes the "bingquan" folder on external storage if it exists, then closes the
 * progress dialog, shows a success alert and refreshes the shown cache size.
 */
package com.dalnobex.recruit.activity;

import android.os.Environment;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.ImageUtils;

import java.io.File;

class ClearCacheTask
    implements Runnable
{
    final SettingActivity activity;

    ClearCacheTask(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    @Override
    public void run()
    {
        if(new File(Environment.getExternalStorageDirectory(), "bingquan").exists())
        {
            ImageUtils.deleteFile(new File(Environment.getExternalStorageDirectory(), "bingquan"));
        }
        // The dialog and view updates go through runOnUiThread, so this task can be run from a
        // background thread.
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                activity.progressDialog.dismiss();
                SettingActivity.showAlertDialog(activity, R.string.cache_success);
                activity.updateCacheSize();
            }
        });
    }
}
