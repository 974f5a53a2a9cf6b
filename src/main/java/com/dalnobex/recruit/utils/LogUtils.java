/*
 * Wraps android.util.Log under the single tag recruit: log, debug, d and logDebug write at debug
 * level, while info, logInfo, print and logJson write at info level.
 */
package com.dalnobex.recruit.utils;

import android.util.Log;

public class LogUtils {

	private static final String TAG = "recruit";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void logDebug(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void logInfo(String msg) {
		Log.i(TAG, msg);
	}

	public static void print(String msg) {
		Log.i(TAG, msg);
	}

	public static void logJson(String msg) {
		Log.i(TAG, msg);
	}
}
