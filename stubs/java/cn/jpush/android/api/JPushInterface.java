// Plain stand-in for the JPush push SDK's JPushInterface: no push service is rebuilt, the calls do nothing.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

public class JPushInterface {

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
