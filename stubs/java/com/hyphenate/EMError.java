// Stand-in for the Hyphenate chat SDK's EMError codes that the app reads.
package com.hyphenate;

public class EMError {
	public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
	public static final int USER_REMOVED = 207;
}
