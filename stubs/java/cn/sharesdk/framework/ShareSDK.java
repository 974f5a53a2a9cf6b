// Plain stand-in for ShareSDK's ShareSDK: no share platforms are set up; OnekeyShare uses the system share sheet.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
