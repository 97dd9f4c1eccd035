/*
 * Formats epoch milliseconds into date strings and parses strings back into Dates, with yyyy-MM-dd
 * as the default pattern. Each call creates its own SimpleDateFormat, so no instance is shared
 * between threads.
 */
package com.cynotia.myrenault.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Formatter {
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static String formatDate(long time) {
        return formatDate(time, DATE_FORMAT);
    }

    public static String formatDate(long time, Locale locale) {
        return formatDate(time, DATE_FORMAT, locale);
    }

    /**
     * Parses and re-formats with the same pattern. SimpleDateFormat is lenient by default, so
     * "2020-02-30" becomes "2020-03-01"; text that cannot be parsed is returned unchanged.
     */
    public static String formatDate(String dateString, Locale locale) {
        SimpleDateFormat localeFormat = new SimpleDateFormat(DATE_FORMAT, locale);
        String formatted = dateString;
        try {
            formatted = localeFormat.format(localeFormat.parse(dateString));
        } catch (ParseException e) {
            //return the original String
        }
        return formatted;
    }

    /**
     * Uses the device's default locale; the Locale overloads below fix the locale.
     */
    public static String formatDate(long time, String dataFormat) {
        return new SimpleDateFormat(dataFormat).format(new Date(time));
    }

    public static String formatDate(long time, String dataFormat, Locale locale) {
        return new SimpleDateFormat(dataFormat, locale).format(new Date(time));
    }

    /**
     * Returns null when the text does not match the pattern, so callers must check the result.
     */
    public static Date parseDate(String timeString, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        try {
            return formatter.parse(timeString);
        } catch (ParseException e) {
            return null;
        }
    }
}
