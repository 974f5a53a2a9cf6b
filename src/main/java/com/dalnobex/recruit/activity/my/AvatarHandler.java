/*
 * Receives the Drawable made from the avatar bitmap in message.obj, shows it in MyFragment's
 * headImageView, then recycles the bitmap given at construction.
 */
package com.dalnobex.recruit.activity.my;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class AvatarHandler extends Handler {
    final AvatarLoadListener outer;
    private final Bitmap bitmap;

    AvatarHandler(AvatarLoadListener listener, Bitmap bitmap) {
        outer = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Drawable drawable = (Drawable) message.obj;
        outer.fragment.headImageView.setImageDrawable(drawable);
        // Recycling comes only after setImageDrawable, and a recycled bitmap must not be drawn or
        // reused afterwards.
        bitmap.recycle();
    }
}
