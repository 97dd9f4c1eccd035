package com.cynotia.myrenault.mvp.cotract.booking.common.calendar;

import android.view.View;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.ServiceCalendarUi;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

/**
 * Abstract presenter for choosing a booking date. It takes a car, a booking id and the selected
 * date, and loads data into a given Android View.
 */
public abstract class BookingCalendarPresenter extends BasePresenter {
    public abstract void loadViewData(View view);

    public abstract boolean onSubmitClicked();

    /**
     * Declared as returning Object, so any caller has to cast the result.
     */
    public abstract Object getTmpViewData();

    public abstract void setCar(CarDetails car);

    public abstract void updateBookingId(String bookingId);

    public abstract void updateSelectedDate(BookingCalendarData bookingCalendarData);

    /**
     * Returns a ServiceCalendarUi, the same type the view's updateView receives as its first
     * argument.
     */
    public abstract ServiceCalendarUi getCalendarData();
}
