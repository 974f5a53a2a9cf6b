package com.wyh.custom.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

/**
 * 把 Bitmap 转成 Drawable，通过 Handler 发回（msg.obj）。转换时复制一份，调用方可回收原图
 */
public class BitmapToDrawable {

	/**
	 * Runs on the caller's thread. The drawable reaches the handler's thread as msg.obj of a
	 * message obtained from that handler, with what left at 0.
	 */
	public static void convert(Bitmap bitmap, Handler handler) {
		BitmapDrawable drawable = new BitmapDrawable(bitmap.copy(Bitmap.Config.ARGB_8888, false));
		Message msg = handler.obtainMessage();
		msg.obj = drawable;
		handler.sendMessage(msg);
	}
}
