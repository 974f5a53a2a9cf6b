/*
 * Checks mobile numbers and email addresses against whole-string regular expressions, and masks
 * part of a string. A null input never passes a check.
 */
package com.dalnobex.recruit.utils;

public class PhoneValidator {

	/**
	 * Exactly 11 digits beginning with 1, because matches requires the whole string to fit.
	 */
	private static final String MOBILE = "1\\d{10}";
	private static final String EMAIL = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";

	public static boolean isMobileNumber(String s) {
		return s != null && s.matches(MOBILE);
	}

	public static boolean isMobile(String s) {
		return isMobileNumber(s);
	}

	public static boolean isValidPhone(String s) {
		return isMobileNumber(s);
	}

	public static boolean isPhoneNumber(String s) {
		return isMobileNumber(s);
	}

	public static boolean isEmail(String s) {
		return s != null && s.matches(EMAIL);
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	// 用 * 遮住 [start, end) 的字符，如 13812345678 → 138*****678
	public static String mask(String s, int start, int end) {
		// A start at or past the end returns the string unchanged. end is cut to the length, so
		// mask("12345", 2, 99) gives 12***.
		if (s == null || start >= s.length()) {
			return s;
		}
		StringBuilder sb = new StringBuilder(s);
		for (int i = start; i < end && i < s.length(); i++) {
			sb.setCharAt(i, '*');
		}
		return sb.toString();
	}
}
