/*
 * Stand-in for the material-calendarview 2.x library (com.prolificinteractive), which no registry
 * serves in a usable version. Written from the app's callers; dates are threetenbp types.
 */
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Titles a month with a name from the given array followed by the year, e.g. "March 2024".
 */
public class MonthArrayTitleFormatter implements TitleFormatter {

    private final CharSequence[] monthLabels;

    /**
     * @param monthLabels twelve names, January first
     */
    public MonthArrayTitleFormatter(CharSequence[] monthLabels) {
        if (monthLabels == null || monthLabels.length < 12) {
            throw new IllegalArgumentException("Twelve month labels are needed");
        }
        this.monthLabels = monthLabels;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return monthLabels[day.getMonth() - 1] + " " + day.getYear();
    }
}
