/*
 * Extends BookServiceData with what a new booking form adds: the chosen calendar date, the booking
 * hours, an edited id and a carWaiting flag, which defaults to false.
 */
package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.model.ui.booking.BookServiceData;
import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;

public class NewBookServiceData extends BookServiceData {
    private BookingCalendarData calendarDate;
    /**
     * Defaults to 0 when never set. As a primitive long it cannot be null, so callers cannot tell
     * an unset id from an id of 0.
     */
    private long editedId;
    private boolean carWaiting = false;
    private BookingHoursUi bookingHoursData;

    public BookingCalendarData getCalendarDate() {
        return calendarDate;
    }

    public void setCalendarDate(BookingCalendarData calendarDate) {
        this.calendarDate = calendarDate;
    }

    public BookingHoursUi getBookingHoursData() {
        return bookingHoursData;
    }

    public void setBookingHoursData(BookingHoursUi bookingHoursData) {
        this.bookingHoursData = bookingHoursData;
    }

    public long getEditedId() {
        return editedId;
    }

    public void setEditedId(long editedId) {
        this.editedId = editedId;
    }

    public boolean isCarWaiting() {
        return carWaiting;
    }

    public void setCarWaiting(boolean carWaiting) {
        this.carWaiting = carWaiting;
    }

}
