/*
 * Shows toasts through one private helper. Overloads without a context use the instance from
 * MyApplication.getInstance, and the others use the caller's context.
 */
package com.dalnobex.recruit.utils;

import android.content.Context;
import android.widget.Toast;

import com.dalnobex.recruit.MyApplication;

public class ToastUtils {

	/**
	 * Every public method ends here and differs only in duration: both showLong forms and
	 * showLongToast use LENGTH_LONG, all the others LENGTH_SHORT.
	 */
	private static void toast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	/**
	 * Using the application instance lets code that holds no activity still show a message.
	 */
	public static void show(String msg) {
		toast(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, String msg) {
		toast(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showShort(String msg) {
		toast(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
	}

	public static void showShort(Context context, String msg) {
		toast(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showLong(String msg) {
		toast(MyApplication.getInstance(), msg, Toast.LENGTH_LONG);
	}

	public static void showLong(Context context, String msg) {
		toast(context, msg, Toast.LENGTH_LONG);
	}

	public static void showMessage(String msg) {
		toast(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
	}

	public static void showToast(String msg) {
		toast(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
	}

	public static void showError(String msg) {
		toast(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
	}

	public static void showTip(String msg) {
		toast(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(String msg) {
		toast(MyApplication.getInstance(), msg, Toast.LENGTH_LONG);
	}

	public static void showWithContext(Context context, String msg) {
		toast(context, msg, Toast.LENGTH_SHORT);
	}
}
