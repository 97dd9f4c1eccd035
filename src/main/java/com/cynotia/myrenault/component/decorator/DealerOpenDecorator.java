/*
 * Marks the days a dealer can be booked: from today onward, inside an optional first and last day,
 * and on a weekday listed in availableDays. shouldDecorate runs the checks in that order and stops
 * at the first failure; decorate shows a passing day in bold black. SelectedDayDecorator reuses
 * shouldDecorate to decide whether a day may be selected.
 */
package com.cynotia.myrenault.component.decorator;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.cynotia.myrenault.model.converter.CalendarBookServiceConverter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;
import java.util.List;

public class DealerOpenDecorator implements DayViewDecorator {
    /**
     * Weekdays as Calendar.DAY_OF_WEEK values, where Sunday is 1 and Saturday is 7.
     */
    private final List<Integer> availableDays;
    private CalendarDay firstDay;
    private CalendarDay lastDay;

    public DealerOpenDecorator(List<Integer> availableDays, CalendarDay firstDay, CalendarDay lastDay) {
        this.availableDays = availableDays;
        this.firstDay = firstDay;
        this.lastDay = lastDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        if (day == null)
            return false;
        if (day.isBefore(CalendarDay.today()))
            return false;
        // Bounds are inclusive and optional: a day equal to firstDay or lastDay passes, and a null
        // bound is not checked.
        if(firstDay != null) {
            if (day.isBefore(firstDay))
                return false;
        }
        if(lastDay != null) {
            if (day.isAfter(lastDay))
                return false;
        }
        Calendar calendar = CalendarBookServiceConverter.convert(day);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // Linear scan: with availableDays [2, 3, 4, 5, 6], a Saturday gives 7, matches nothing and
        // is left undecorated; an empty list decorates no day.
        for (int i = 0; i < availableDays.size(); i++) {
            if (calendar.get(Calendar.DAY_OF_WEEK) == availableDays.get(i))
                return true;
        }
        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new ForegroundColorSpan(Color.BLACK));
    }
}
