/*
 * Converts between calendar-widget days, whose months this code treats as counting from 1, and
 * java.util.Calendar, whose months count from 0. Null maps to null in both directions.
 */
package com.cynotia.myrenault.model.converter;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;

public class CalendarBookServiceConverter {

    public static Calendar convert(CalendarDay day) {
        if (day == null) {
            return null;
        }

        // Only the date fields are set, so the current time of day stays in the result.
        Calendar result = Calendar.getInstance();
        result.set(day.getYear(), day.getMonth() - 1, day.getDay());
        return result;
    }


    public static CalendarDay convertRevert(Calendar value) {
        if (value == null) {
            return null;
        }
        return CalendarDay.from(value.get(Calendar.YEAR), value.get(Calendar.MONTH) + 1, value.get(Calendar.DAY_OF_MONTH));
    }
}
