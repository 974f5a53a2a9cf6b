/*
 * Converts between date text, epoch-millisecond text and formatted text for values that may arrive
 * in either form. toDate is the shared parser. formatDate, parse and compare each call it and fall
 * back to the raw input when it yields null. format and compareDates simply forward to formatDate
 * and compare.
 */
package com.dalnobex.recruit.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	private static final String DAY = "yyyy-MM-dd";

	// value 是毫秒数文本（服务器的日期）或日期文本
	private static Date toDate(String value, String pattern) {
		if (value == null || value.length() == 0 || "null".equals(value)) {
			return null;
		}
		// An all-digit value, optionally negative, is taken as epoch milliseconds. Digits beyond
		// the long range make Long.parseLong throw NumberFormatException.
		if (value.matches("-?\\d+")) {
			return new Date(Long.parseLong(value));
		}
		// Parsing with a ParsePosition returns null on failure instead of throwing. It also
		// accepts a matching prefix, so any trailing text is ignored.
		Date date = new SimpleDateFormat(pattern).parse(value, new ParsePosition(0));
		// If the full pattern fails, a date-only value still parses: with pattern yyyy-MM-dd
		// HH:mm, 2019-04-01 fails first, then matches DAY, and formatDate turns it into 2019-04-01
		// 00:00.
		if (date == null && !DAY.equals(pattern)) {
			date = new SimpleDateFormat(DAY).parse(value, new ParsePosition(0));
		}
		return date;
	}

	public static String formatDate(String value, String pattern) {
		if (value == null || "null".equals(value)) {
			return "";
		}
		Date date = toDate(value, pattern);
		if (date == null) {
			// Unparseable text, the empty string included, comes back unchanged.
			return value;
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String format(String value, String pattern) {
		return formatDate(value, pattern);
	}

	// 日期文本转为毫秒数文本
	public static String parse(String value, String pattern) {
		Date date = toDate(value, pattern);
		if (date == null) {
			return value;
		}
		return String.valueOf(date.getTime());
	}

	public static int compare(String first, String second) {
		Date a = toDate(first, DAY);
		Date b = toDate(second, DAY);
		// If either side is not a date, the texts are compared instead, and a null becomes the
		// word null.
		if (a == null || b == null) {
			return String.valueOf(first).compareTo(String.valueOf(second));
		}
		return a.compareTo(b);
	}

	public static int compareDates(String first, String second) {
		return compare(first, second);
	}
}
