// Plain stand-in for the JPush push SDK's JPushInterface: no push service is rebuilt, the calls only record state.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

public class JPushInterface {

	private static boolean debugMode;
	private static boolean initialized;
	private static boolean resumed;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		initialized = true;
	}

	public static void onResume(Activity activity) {
		resumed = true;
	}

	public static void onPause(Activity activity) {
		resumed = false;
	}
}
