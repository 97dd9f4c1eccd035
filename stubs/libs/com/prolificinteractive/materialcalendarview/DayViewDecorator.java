/*
 * Stand-in for the material-calendarview 2.x library (com.prolificinteractive), which no registry
 * serves in a usable version. Written from the app's callers; dates are threetenbp types.
 */
package com.prolificinteractive.materialcalendarview;

/**
 * Changes how some days look. The calendar asks it about every day it shows.
 */
public interface DayViewDecorator {

    /** @return true when {@link #decorate(DayViewFacade)} should apply to this day */
    boolean shouldDecorate(CalendarDay day);

    /** Sets what the chosen days get, through the facade. */
    void decorate(DayViewFacade view);
}
