/*
 * Substitutes placeholders for null or empty text before display: " - " from both getTextValue
 * overloads and a single space from getTextValueWhenEmpty; other values pass through unchanged.
 */
package com.cynotia.myrenault.util;

import android.text.TextUtils;

public class TextFormatter {

    public static CharSequence getTextValue(CharSequence value) {
        if (TextUtils.isEmpty(value)) {
            return " - ";
        }
        return value;
    }

    public static String getTextValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return " - ";
        }
        return value;
    }

    public static String getTextValueWhenEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return " ";
        }
        return value;
    }

}
