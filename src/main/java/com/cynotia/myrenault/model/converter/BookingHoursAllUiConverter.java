/*
 * Takes a list of per-day time slots and picks the selected day's hours plus the nearest
 * neighbouring dates for navigation. Each day string is parsed as "yyyy-MM-dd" and compared with
 * the selected day. Earlier days set the left date, the matching day fills the hours map, and
 * later days set the right date.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.interactor.request.ServiceHoursTask;
import com.cynotia.myrenault.model.ui.booking.BookingHoursAllUi;
import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;
import com.cynotia.myrenault.model.webservice.domain.booking.DayTimeSlotsWs;
import com.cynotia.myrenault.model.webservice.domain.booking.TimeSlotWs;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BookingHoursAllUiConverter implements UiConverter<BookingHoursAllUi, ServiceHoursTask.DaySlotsContainer> {

    @Override
    public BookingHoursAllUi convert(ServiceHoursTask.DaySlotsContainer element) {
        if (element == null) {
            return null;
        }
        // An empty slot list yields null, the same as a null container.
        if (Collections.isEmpty(element.result)) {
            return null;
        }

        Calendar cSelectedDay = toCalendar(element.selectedDay);

        BookingHoursAllUi result = new BookingHoursAllUi();
        int SIZE = element.result.size();
        for (int i = 0; i < SIZE; i++) {
            DayTimeSlotsWs dayTimeSlot = element.result.get(i);
            Calendar cr = toCalendar(dayTimeSlot.getDay());

            // Each earlier day overwrites the left date, so the last earlier day in list order
            // wins. Example: selected day the 10th, days 8th, 9th, 10th, 12th and 13th: left
            // becomes the 9th, hours come from the 10th, and right is the 12th.
            if (cr.getTime().before(cSelectedDay.getTime())) {
                result.setLeftDate(toCalendar(DateConvertHelper.toDate(dayTimeSlot.getDay(), "yyyy-MM-dd")));
                continue;
            }

            if ( cr.getTime().compareTo(cSelectedDay.getTime()) == 0) {
                result.setResult(prepareMap(dayTimeSlot, cSelectedDay));
                continue;
            }

            // The null check keeps only the first later day.
            if (cr.getTime().after(cSelectedDay.getTime()) && result.getRightDate() == null) {
                result.setRightDate(toCalendar(DateConvertHelper.toDate(dayTimeSlot.getDay(), "yyyy-MM-dd")));
                continue;
            }
        }


        return result;
    }

    /**
     * Parsing a date-only string gives the start of that day, so equal days compare as 0. A parse
     * failure is printed and returns null.
     */
    private Calendar toCalendar(String date) {
        Calendar result = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date dateFormat = simpleDateFormat.parse(date);
            result.setTime(dateFormat);
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The map holds one entry keyed by the raw day string. It lists each slot's text as hours and
     * value as id, each tagged with the selected day.
     */
    private Map<String, List<BookingHoursUi>> prepareMap(DayTimeSlotsWs dayTimeSlotsWs, Calendar selectedDay) {
        Map<String, List<BookingHoursUi>> result = new HashMap<>();
        List<BookingHoursUi> hoursList = new ArrayList<>();

        for (int i = 0; i < dayTimeSlotsWs.getSlots().size(); i++) {
            TimeSlotWs slots = dayTimeSlotsWs.getSlots().get(i);
            BookingHoursUi bookingHoursUi = new BookingHoursUi();
            bookingHoursUi.setCurrentDay(selectedDay);
            bookingHoursUi.setHours(slots.getText());
            bookingHoursUi.setId(slots.getValue());
            hoursList.add(bookingHoursUi);
        }
        result.put(dayTimeSlotsWs.getDay(), hoursList);
        return result;
    }


    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
