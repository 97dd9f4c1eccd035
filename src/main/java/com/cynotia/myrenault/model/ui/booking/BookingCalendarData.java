/*
 * Wraps one selected Calendar date, which is null when built with the no-argument constructor.
 */
package com.cynotia.myrenault.model.ui.booking;

import java.io.Serializable;
import java.util.Calendar;

public class BookingCalendarData implements Serializable
{
    private Calendar selectedDate;

    public BookingCalendarData()
    {
    }

    public BookingCalendarData(Calendar selectedDate)
    {
        this.selectedDate = selectedDate;
    }

    /**
     * Returns the stored Calendar itself; Calendar is mutable, so changing the returned object
     * changes this holder's date.
     */
    public Calendar getSelectedDate()
    {
        return selectedDate;
    }

    public void setSelectedDate(Calendar selectedDate)
    {
        this.selectedDate = selectedDate;
    }
}
