/*
 * Day decorator that matches days by membership in a fixed set and styles the matching days.
 */
package com.cynotia.myrenault.component.decorator;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Shows the given days in bold red text
 */
public class RedDecorator implements DayViewDecorator {

    private final HashSet<CalendarDay> dates;

    public RedDecorator(Collection<CalendarDay> dates) {
        // Copies the input, so later changes to the caller's collection have no effect; duplicates
        // collapse and lookups rely on CalendarDay equality. A null collection throws here.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        // The colour string is parsed as ARGB with FF alpha, so the red is fully opaque.
        view.addSpan(new ForegroundColorSpan(Color.parseColor("#FFD0021B")));
    }
}
