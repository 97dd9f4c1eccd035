/*
 * Abstract presenter for a booking-hours screen, with no state or method bodies, built on
 * BasePresenter. It sets the current day as a Calendar, steps to the next or previous day, accepts
 * a chosen BookingHoursUi and answers submit and day-availability checks with booleans.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.hours;

import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

import java.util.Calendar;

public abstract class BookingHoursPresenter extends BasePresenter {
    public abstract void setCurrentDay(Calendar calendar);

    public abstract void loadViewData();

    public abstract void setHours(BookingHoursUi hours);

    public abstract boolean onSubmitClicked();

    /**
     * Gets tmp logic component hours with updated logic component is service
     *
     * @return tmp hour
     */
    public abstract Object getTmpViewData();

    /**
     * These are plain boolean queries, separate from the day-loading methods below, and nothing
     * here ties the two together.
     */
    public abstract boolean isNextDayAvailable();

    public abstract boolean isPreviousDayAvailable();

    public abstract void loadViewNextDayData();

    public abstract void loadViewPreviousDayData();

    public abstract void updateBookingId(String id);
}
