/*
 * Builds an HTML page by loading a template from the app assets and filling it with String.format,
 * passing header, content, width and height in that order. The template is read as UTF-8 on every
 * call. If it cannot be read, a plain two-placeholder template is used instead.
 */
package com.cynotia.myrenault.util.web;

import android.content.Context;
import android.graphics.Point;

import com.cynotia.myrenault.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PrepareHtml {

	private static final String TAG = PrepareHtml.class.getSimpleName();
	public static final String WEB_FILENAME = "news_template/news_template.html";
	public static final String WEB_ENCODING = "utf-8";
	public static final String WEB_MIME_TYPE = "text/html; charset=utf-8";

	public static final int WEB_DEFAULT_WIDTH = 420;
	public static final int WEB_DEFAULT_HEIGHT = 240;
	

	public String format(Context context, String header, String content, Point dimenWH) {	
		// Null header or content become empty strings, so the page never shows the text "null".
		final String head = (header == null) ? "" : header;
		final String cont = (content == null) ? "" : content;
	
		// The template's specifiers must match this argument order and these types; a literal
		// percent sign in the template must be written as %% or String.format throws.
		return String.format(get(context), head, cont, dimenWH.x, dimenWH.y);
	}

	private String get(Context context) {

		StringBuilder buf = new StringBuilder();
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(WEB_FILENAME), WEB_ENCODING));

			String str;
			while ((str = reader.readLine()) != null) {
				// readLine strips line endings, so a newline is added back after each line.
				buf.append(str).append("\n");
			}

		} catch (IOException e) {
			// The fallback has only two %s, so String.format ignores the width and height
			// arguments.
			Logger.d(TAG, "Parse exception");
			// Fallback template with just header and content
			return "%s %s";
		} finally {
			// Closing in finally runs on both the normal and fallback paths; a close failure is
			// only logged.
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				Logger.d(TAG, "Parse exception");
			}
		}

		return buf.toString();
	}

}
