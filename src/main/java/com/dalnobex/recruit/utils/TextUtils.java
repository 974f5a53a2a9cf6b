package com.dalnobex.recruit.utils;

public class TextUtils {

	public static boolean isMobileNO(String s) {
		return s != null && s.matches("1\\d{10}");
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
