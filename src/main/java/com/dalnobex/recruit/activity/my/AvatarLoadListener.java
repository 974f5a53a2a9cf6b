/*
 * Callback passed with the customer logo from MyFragment.loadUserInfo. Only the overload that
 * receives a Bitmap acts: it hands a non-null bitmap to BitmapToDrawable.convert with an
 * AvatarHandler, which puts the result in headImageView. The other callbacks are empty.
 */
package com.dalnobex.recruit.activity.my;

import android.graphics.Bitmap;
import android.view.View;

import com.wyh.custom.view.BitmapToDrawable;

class AvatarLoadListener implements com.b.a.b.f.a_2 {
    final MyFragment fragment;

    AvatarLoadListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String s, View view) {
    }

    @Override
    public void a(String s, View view, com.b.a.b.a.b_2 reason) {
    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        if (bitmap != null) {
            BitmapToDrawable.convert(bitmap, new AvatarHandler(this, bitmap));
        }
    }

    @Override
    public void b(String s, View view) {
    }
}
