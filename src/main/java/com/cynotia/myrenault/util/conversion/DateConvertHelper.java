/*
 * Converts between date strings and Date objects for the server format, the dd-MM-yyyy UI format
 * and several display formats. The shared SimpleDateFormat fields are built once at class load.
 * The synchronized static methods all take the class lock, so the ones using uiDateFormat and
 * webDateFormat never run at the same time. Those fields keep the LanguageSelector language from
 * class load, while toDate and prepareExtendedDate look the language up on each call.
 */
package com.cynotia.myrenault.util.conversion;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateConvertHelper {
    public static final String TAG = "DateConvertHelper";
    public static final String DATE_FORMAT_SERVER = "yyyy-MM-dd";
    /**
     * Only letters are pattern symbols, so 00:00:00 is literal text. Parsing with this pattern
     * succeeds only for a midnight time, and formatting always writes T00:00:00.
     */
    public static final String DATE_FORMAT_SERVER_T = "yyyy-MM-dd'T'00:00:00";
    public static final String DATE_FORMAT_SERVER_T_2 = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String DATE_FORMAT_SERVER_T_1 = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DATE_FORMAT_UI = "dd-MM-yyyy";
    public static final String DATE_FORMAT_DASHBOARD_NOTIFICATION = "dd MMM yyyy";
    public static final String DATE_FORMAT_FOR_NOTIFICATION = "dd MMM yyyy";
    public static final String DATE_FORMAT_HOURS = "HH:mm";
    public static final String DATE_FORMAT_EEXTENDED = "EEEE, dd MMMM yyyy";
    public static final String DATE_FORMAT_EXTENDED_NO_WEEKDAY = "dd MMMM yyyy";
    public static final String DATE_FORMAT_EXTENDED_WITH_HOURS = "EEEE, dd MMMM yyyy, HH:mm";
    public static final String DATE_FORMAT_EXTENDED_NO_WEEKDAY_WITH_HOURS = "dd MMMM yyyy, HH:mm";
    public static final String DATE_EMPTY_DATE = "";
    public static final String DATE_EMPTY_DATE_DEFAULT = "-";


    public static boolean isDateSelected(Context context, String date) {
        if(date == null) return false;

        String initLabel = context.getString(R.string.activity_add_new_car_label_select_date);

        // Any non-null text other than the select-date prompt, including an empty string, counts
        // as a chosen date.
        return date.compareTo(initLabel) != 0;
    }

    public static synchronized String prepareDateWeb(String source) throws ParseException {
        if (source == null) return null;

        // Input in dd-MM-yyyy form comes out as yyyy-MM-dd'T'00:00:00 text, and text that does not
        // start in that form throws ParseException. The formatter is lenient by default, so a day
        // such as 32 rolls into the next month.
        Date dateUi = uiDateFormat.parse(source);
        return webDateFormat.format(dateUi);
    }

    public static synchronized Date toDate(String source, String simpleDateFormat){
        if(source == null) {
            return null;
        }

        try {
            // Every exception, whether from a bad pattern or unparsable text, is swallowed and
            // reported as null.
            SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormat, Locale.forLanguageTag(LanguageSelector.mapLanguage()));
            return sdf.parse(source);
        } catch (Exception e){
            return null;
        }
    }

    public static synchronized String prepareDateUiFromWebT(String source) throws ParseException {
        if (source == null) return null;

        // parse reads from the start and ignores trailing text. A value ending in T00:00:00.000 is
        // accepted, while one ending in T10:15:00 throws.
        Date dateWeb = webDateFormat.parse(source);
        return uiDateFormat.format(dateWeb);
    }

    public static String prepareNotificationDate(Date date) {
        if(date == null) {
            return null;
        }

        try {
            // Month names use the device default locale, unlike prepareExtendedDate, which uses
            // the app language.
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_FOR_NOTIFICATION, Locale.getDefault());
            return sdf.format(date);
        } catch (Exception e) {
            Logger.d(TAG,"Invalid notification Date");
            return DATE_EMPTY_DATE_DEFAULT;
        }
    }

    public static String prepareExtendedDate(Date date) {
        if(date == null) {
            return null;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_EEXTENDED, Locale.forLanguageTag(LanguageSelector.mapLanguage()));
            return sdf.format(date);
        } catch (Exception e) {
            Logger.d(TAG,"Invalid notification Date");
            return DATE_EMPTY_DATE_DEFAULT;
        }
    }

    public static String dateToString(Date date, DateFormat dateFormat) {
        if(date == null) {
            return null;
        }

        try {
            return dateFormat.format(date);
        } catch (Exception e) {
            Logger.d(TAG,"Invalid notification Date");
            return DATE_EMPTY_DATE_DEFAULT;
        }
    }

    /**
     * Gives the same result as dateToString with the arguments in the other order: null gives
     * null, and a formatting exception gives "-".
     */
    public static String prepareDate(DateFormat dataFormat, Date date) {
        if(date == null) {
            return null;
        }

        try {
            return dataFormat.format(date);
        } catch (Exception e) {
            Logger.d(TAG,"Invalid notification Date");
            return DATE_EMPTY_DATE_DEFAULT;
        }
    }

    public static synchronized Date prepareDateFromWebDoubleCheck(String source) {
        if (source == null) return null;

        // A midnight timestamp matches the first pattern. Any other time falls through to the
        // HH:mm:ss pattern, and null means neither pattern matched.
        Date parsedDate = toDate(source, DATE_FORMAT_SERVER_T);
        if(parsedDate != null) {
            return parsedDate;
        }

        return toDate(source, DATE_FORMAT_SERVER_T_1);
    }

    public static DateFormat webDateFormat = new SimpleDateFormat(DateConvertHelper.DATE_FORMAT_SERVER_T, Locale.US);
    public static DateFormat extendedDateFormatWithHours = new SimpleDateFormat(DateConvertHelper.DATE_FORMAT_EXTENDED_WITH_HOURS, Locale.forLanguageTag(LanguageSelector.mapLanguage()));
    public static DateFormat extendedDateFormatNoWeekdayWithHours = new SimpleDateFormat(DateConvertHelper.DATE_FORMAT_EXTENDED_NO_WEEKDAY_WITH_HOURS, Locale.forLanguageTag(LanguageSelector.mapLanguage()));
    public static DateFormat extendedDateFormatNoWeekday = new SimpleDateFormat(DateConvertHelper.DATE_FORMAT_EXTENDED_NO_WEEKDAY, Locale.forLanguageTag(LanguageSelector.mapLanguage()));
    private static DateFormat uiDateFormat = new SimpleDateFormat(DATE_FORMAT_UI, Locale.getDefault());
    private static DateFormat dashboardDateFormat = new SimpleDateFormat(DATE_FORMAT_DASHBOARD_NOTIFICATION, Locale.getDefault());
    private static DateFormat bookingExtendedDateFormat = new SimpleDateFormat(DATE_FORMAT_EEXTENDED, Locale.forLanguageTag(LanguageSelector.mapLanguage()));
}
