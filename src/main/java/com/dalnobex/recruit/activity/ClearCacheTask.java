package com.dalnobex.recruit.activity;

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
        if(new File("/mnt/sdcard/bingquan/").exists())
        {
            ImageUtils.deleteFile(new File("/mnt/sdcard/bingquan/"));
            return;
        } else
        {
            return;
        }
    }
}
