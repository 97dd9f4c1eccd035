/*
 * Stand-in for the material-calendarview 2.x library (com.prolificinteractive), which no registry
 * serves in a usable version. Written from the app's callers; dates are threetenbp types.
 */
package com.prolificinteractive.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

/**
 * Makes the label of a week-day column.
 */
public interface WeekDayFormatter {

    CharSequence format(DayOfWeek dayOfWeek);
}
