/*
 * Forwards both checks to PhoneValidator, so the two classes apply identical rules.
 */
package com.dalnobex.recruit.utils;

public class TextUtils {

	public static boolean isMobileNO(String s) {
		return PhoneValidator.isMobileNumber(s);
	}

	public static boolean isEmpty(String s) {
		return PhoneValidator.isEmpty(s);
	}
}
