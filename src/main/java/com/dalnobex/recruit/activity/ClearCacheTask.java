package com.dalnobex.recruit.activity;

import android.os.Environment;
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
            return;
        } else
        {
            return;
        }
    }
}
