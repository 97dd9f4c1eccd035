/*
 * Free slot with an id, an hours label, its day and a selection flag the screen can toggle.
 */
package com.cynotia.myrenault.model.ui.booking;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A free time slot of a service day.
 */
public class BookingHoursUi implements Serializable {
    private String id;
    /**
     * Text shown as given; nothing here parses it as a time.
     */
    private String hours;
    /**
     * The getter returns the stored Calendar itself, so calling set or add on it moves this slot's
     * day too.
     */
    private Calendar currentDay;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public Calendar getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(Calendar currentDay) {
        this.currentDay = currentDay;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
