/*
 * Stand-in for the material-calendarview 2.x library (com.prolificinteractive), which no registry
 * serves in a usable version. Written from the app's callers; dates are threetenbp types.
 */
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Makes the title shown above a month.
 */
public interface TitleFormatter {

    /** @param day a day of the shown month */
    CharSequence format(CalendarDay day);
}
