/*
 * Converts raw strings and decimals into values for display or logic, logging and returning a
 * fallback instead of throwing.
 */
package com.cynotia.myrenault.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class ParserUtil {

	private final static Class<?> TAG = ParserUtil.class;

	public static final Long toLong(String val) {
		if (TextUtils.isEmpty(val)) {
			return null;
		}

		try {

			// Trims first, so " 42 " gives 42; "4.2" or an out-of-range number is logged and
			// yields null.
			return Long.parseLong(val.trim());

		} catch (Exception e) {

			Logger.d(TAG, "Problem with parsing " + val + " to long");
		}
		return null;
	}

	public static final String toString(BigDecimal val) {
		if (val == null) {
			return "-";
		}
		try {
			// Half-even rounding to two places: 2.345 gives "2.34", 2.355 gives "2.36".
			return val.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
		} catch (Exception e) {
			Logger.d(TAG, "Problem with parsing " + val + " to string");
		}
		return "-";
	}

	public static final boolean toBoolean(String val) {

		if (TextUtils.isEmpty(val)) {
			return false;
		}
		try {
			// Only a case-insensitive "true" gives true; "yes" or "1" give false.
			return Boolean.parseBoolean(val);
		} catch (Exception e) {
			Logger.d(TAG, "Problem with parsing " + val + " to boolean");
		}
		return false;
	}
}
