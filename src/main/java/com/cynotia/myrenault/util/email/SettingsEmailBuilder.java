/*
 * Declares static builders for an email subject and content; both throw
 * UnsupportedOperationException on every call.
 */
package com.cynotia.myrenault.util.email;

import android.content.Context;

public class SettingsEmailBuilder {

	private final static String DEFAULT_TEXT_WHEN_NULL = "";
	
	public static String buildSubject(Context context, String emailSubject) {
		throw new UnsupportedOperationException();
	}
	
	public static String buildContent(Context context) {
		throw new UnsupportedOperationException();
	}
	
}
