/*
 * Stand-in for the material-calendarview 2.x library (com.prolificinteractive), which no registry
 * serves in a usable version. Written from the app's callers; dates are threetenbp types.
 */
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * What a {@link DayViewDecorator} may change on a day: text spans laid over the day's number.
 */
public class DayViewFacade {

    private final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    /** Adds a text span (a color or style span, for example) over the whole day label. */
    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
        }
    }

    List<Object> getSpans() {
        return spans;
    }
}
