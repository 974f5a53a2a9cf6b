/*
 * Callback passed with the customer logo from MyFragment.loadUserInfo. Only onLoadingComplete
 * acts: it hands a non-null bitmap to BitmapToDrawable.convert with an
 * AvatarHandler, which puts the result in headImageView. The other callbacks are empty.
 */
package com.dalnobex.recruit.activity.my;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wyh.custom.view.BitmapToDrawable;

class AvatarLoadListener implements ImageLoadingListener {
    final MyFragment fragment;

    AvatarLoadListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason reason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (bitmap != null) {
            BitmapToDrawable.convert(bitmap, new AvatarHandler(this, bitmap));
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
