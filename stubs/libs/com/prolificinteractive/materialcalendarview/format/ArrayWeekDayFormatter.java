/*
 * Stand-in for the material-calendarview 2.x library (com.prolificinteractive), which no registry
 * serves in a usable version. Written from the app's callers; dates are threetenbp types.
 */
package com.prolificinteractive.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

/**
 * Labels the week-day columns from the given array.
 */
public class ArrayWeekDayFormatter implements WeekDayFormatter {

    private final CharSequence[] weekDayLabels;

    /**
     * @param weekDayLabels seven labels, Sunday first
     */
    public ArrayWeekDayFormatter(CharSequence[] weekDayLabels) {
        if (weekDayLabels == null || weekDayLabels.length < 7) {
            throw new IllegalArgumentException("Seven week-day labels are needed");
        }
        this.weekDayLabels = weekDayLabels;
    }

    @Override
    public CharSequence format(DayOfWeek dayOfWeek) {
        // DayOfWeek runs from MONDAY (1) to SUNDAY (7); Sunday is the first label.
        return weekDayLabels[dayOfWeek.getValue() % 7];
    }
}
