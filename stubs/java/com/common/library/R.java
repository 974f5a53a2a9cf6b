// Stands in for the R class of the com.common.library module: its fields are the app's own resource ids.
package com.common.library;

public final class R {

	public static final class drawable {
		public static final int ic_launcher = com.dalnobex.recruit.push.R.drawable.ic_launcher;
	}

	public static final class string {
		public static final int app_name = com.dalnobex.recruit.push.R.string.app_name;
	}
}
