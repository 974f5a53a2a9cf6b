// Stand-in for EaseUI's R class: the names the app reads through it, with the values of the app's own R.
package com.hyphenate.easeui;

public final class R {
	public static final class id {
		public static final int tv_name = com.dalnobex.recruit.push.R.id.tv_name;
	}

	public static final class string {
		public static final int ok = com.dalnobex.recruit.push.R.string.ok;
		public static final int Are_logged_out = com.dalnobex.recruit.push.R.string.Are_logged_out;
		public static final int Logoff_notification = com.dalnobex.recruit.push.R.string.Logoff_notification;
		public static final int Remove_the_notification = com.dalnobex.recruit.push.R.string.Remove_the_notification;
		public static final int connect_conflict = com.dalnobex.recruit.push.R.string.connect_conflict;
		public static final int have_you_removed = com.dalnobex.recruit.push.R.string.have_you_removed;
	}

	public static final class style {
		public static final int MyDialogStyle = com.dalnobex.recruit.push.R.style.MyDialogStyle;
	}
}
