/*
 * Turns a web-service service calendar into a UI calendar model. Each listed day is copied into a
 * UI day, and days typed "booking" or "holiday" (in any letter case) are also collected as
 * CalendarDay values in two separate lists. Date strings go through convertToCalendar and then
 * convertToCalendarDay, which delegates to CalendarBookServiceConverter.convertRevert. Both
 * helpers log any failure and return null, so a bad date gives a null value rather than an
 * exception. The first available date also gets a formatted text.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.booking.ServiceCalendarDayUi;
import com.cynotia.myrenault.model.ui.booking.ServiceCalendarUi;
import com.cynotia.myrenault.model.webservice.domain.booking.ServiceCalendarDayWs;
import com.cynotia.myrenault.model.webservice.domain.booking.ServiceCalendarWs;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ServiceCalendarConverter implements UiConverter<ServiceCalendarUi, ServiceCalendarWs> {

    private static final String TAG = "ServiceCalendarConverte";
    private static final String EMPTY_TEXT = "-";

    /**
     * Each day's type is compared against these values ignoring case. A day with any other type
     * stays only in the plain day list.
     */
    public static final String DAY_TYPE_BOOKED = "booking";
    public static final String DAY_TYPE_HOLIDAY = "holiday";

    @Override
    public ServiceCalendarUi convert(ServiceCalendarWs serviceCalendarWs) {
        if (serviceCalendarWs == null) return null;

        ServiceCalendarUi serviceCalendarUi = new ServiceCalendarUi();

        serviceCalendarUi.setWorkingDays(serviceCalendarWs.getWorkingDays());
        List<ServiceCalendarDayUi> listServiceCalendarDayUi = new ArrayList<>();
        List<CalendarDay> holidays = new ArrayList<>();
        List<CalendarDay> bookings = new ArrayList<>();

        if (serviceCalendarWs.getDays() != null) {
            for (int i = 0; i < serviceCalendarWs.getDays().size(); i++) {
                ServiceCalendarDayWs serviceCalendarDayWs = serviceCalendarWs.getDays().get(i);
                // convertToCalendar returns null for a missing or malformed date string, and that
                // null is passed on to convertToCalendarDay. The day is still added to the lists
                // below.
                CalendarDay calendarDay = convertToCalendarDay(convertToCalendar(serviceCalendarDayWs.getDate()));
                ServiceCalendarDayUi serviceCalendarDayUi = new ServiceCalendarDayUi(serviceCalendarDayWs.getDate(), serviceCalendarDayWs.getType(),
                        serviceCalendarDayWs.getDescription());
                // Calling equalsIgnoreCase on the constant means a null type cannot throw. For
                // example, "BOOKING" goes to bookings, "Holiday" goes to holidays, and a null type
                // goes to neither.
                if (DAY_TYPE_BOOKED.equalsIgnoreCase(serviceCalendarDayUi.getType()))
                    bookings.add(calendarDay);
                else if (DAY_TYPE_HOLIDAY.equalsIgnoreCase(serviceCalendarDayUi.getType()))
                    holidays.add(calendarDay);
                listServiceCalendarDayUi.add(serviceCalendarDayUi);
            }
        }
        serviceCalendarUi.setHolidays(holidays);
        serviceCalendarUi.setBooking(bookings);
        serviceCalendarUi.setDays(listServiceCalendarDayUi);
        // The same string is parsed again for the null check and again for the text. Each parse
        // builds a fresh Calendar.
        CalendarDay firstAvailable = convertToCalendarDay(convertToCalendar(serviceCalendarWs.getFirstAvailableDate()));
        if (convertToCalendar(serviceCalendarWs.getFirstAvailableDate()) != null) {
            String firstAvailableDateText = DateConvertHelper.prepareExtendedDate(convertToCalendar(serviceCalendarWs.getFirstAvailableDate()).getTime());
            serviceCalendarUi.setFirstAvailableDateText(firstAvailableDateText);
        } else {
            // A missing or unparseable first available date is shown as "-".
            serviceCalendarUi.setFirstAvailableDateText(EMPTY_TEXT);
        }
        serviceCalendarUi.setFirstAvailableDate(firstAvailable);
        // The last available date gets only a CalendarDay, which may be null, and no text.
        CalendarDay lastAvailable = convertToCalendarDay(convertToCalendar(serviceCalendarWs.getLastAvailableDate()));
        serviceCalendarUi.setLastAvailableDate(lastAvailable);

        return serviceCalendarUi;
    }

    /**
     * Parses a "yyyy-MM-dd" string with the default locale into a Calendar at local midnight of
     * that day. A null or unparseable string makes parse throw, and the exception is logged and
     * null returned. SimpleDateFormat is lenient by default, so out-of-range fields roll over
     * instead of failing.
     */
    private Calendar convertToCalendar(String dateString) {
        try {
            Calendar calendar = Calendar.getInstance();
            Date date;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            date = simpleDateFormat.parse(dateString);
            calendar.setTime(date);
            return calendar;
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Any exception thrown by convertRevert is logged and turned into a null result.
     */
    private CalendarDay convertToCalendarDay(Calendar calendar) {
        try {
            return CalendarBookServiceConverter.convertRevert(calendar);
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        }
        return null;
    }
}
