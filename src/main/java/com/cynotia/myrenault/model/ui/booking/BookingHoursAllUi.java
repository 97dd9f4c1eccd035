/*
 * Holds the slot map and its two bounding days, each with a getter and setter. The map, the lists
 * and the calendars are returned as stored, so a caller that changes them changes this object.
 */
package com.cynotia.myrenault.model.ui.booking;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Time slots per day, with the nearest earlier (left) and later (right) days that have slots.
 */
public class BookingHoursAllUi implements Serializable {
    /**
     * Calendar is mutable; calling set or add on the returned instance moves the stored day as
     * well.
     */
    private Calendar leftDate;
    private Calendar rightDate;
    /**
     * Keyed by String rather than Calendar, so a lookup must use the same text form of the day
     * that was used to fill the map.
     */
    private Map<String, List<BookingHoursUi>> result;

    public Calendar getLeftDate() {
        return leftDate;
    }

    public void setLeftDate(Calendar leftDate) {
        this.leftDate = leftDate;
    }

    public Calendar getRightDate() {
        return rightDate;
    }

    public void setRightDate(Calendar rightDate) {
        this.rightDate = rightDate;
    }

    public Map<String, List<BookingHoursUi>> getResult() {
        return result;
    }

    public void setResult(Map<String, List<BookingHoursUi>> result) {
        this.result = result;
    }
}
