/*
 * Stand-in for the material-calendarview 2.x library (com.prolificinteractive), which no registry
 * serves in a usable version. Written from the app's callers; dates are threetenbp types.
 */
package com.prolificinteractive.materialcalendarview;

/**
 * How much the calendar shows at once: a whole month.
 */
public enum CalendarMode {
    MONTHS
}
