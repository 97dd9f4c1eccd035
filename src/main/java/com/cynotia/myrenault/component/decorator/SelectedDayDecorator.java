/*
 * Tracks one selected day and styles it in bold white, but only while that day is still bookable.
 * setDateWhenAllowed stores a day only if DealerOpenDecorator accepts it, and shouldDecorate
 * checks again on each call against both the open and red decorators before comparing dates, so a
 * stored day can stop being shown without being cleared.
 */
package com.cynotia.myrenault.component.decorator;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class SelectedDayDecorator implements DayViewDecorator {

    private CalendarDay daySelected;
    private DealerOpenDecorator dealerOpenDecorator;
    private RedDecorator redDecorator;

    /**
     * Both decorators must be assigned before setDateWhenAllowed, which calls dealerOpenDecorator.
     */
    public SelectedDayDecorator(DealerOpenDecorator dealerOpenDecorator, RedDecorator redDecorator, CalendarDay day) {
        this.dealerOpenDecorator = dealerOpenDecorator;
        this.redDecorator = redDecorator;
        setDateWhenAllowed(day);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Checks run against the stored day, not the one being drawn; if it is closed or in the
        // red set, no day is decorated.
        if(day == null || this.daySelected == null)
            return false;
        if(!dealerOpenDecorator.shouldDecorate(this.daySelected))
            return false;
        if(redDecorator.shouldDecorate(this.daySelected))
            return false;
        // Compares calendar dates only, so the stored day matches the same date coming from
        // another CalendarDay instance.
        return this.daySelected.getDate().isEqual(day.getDate());
    }

    /**
     * Null when nothing was selected or the last requested day was not open.
     */
    public CalendarDay getDaySelected(){
        return this.daySelected;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }

    /**
     * A rejected or null day clears the selection rather than keeping the previous one.
     */
    public void setDateWhenAllowed(CalendarDay day) {
        if(dealerOpenDecorator.shouldDecorate(day)) {
            this.daySelected = day;
        } else {
            this.daySelected = null;
        }
    }
}
