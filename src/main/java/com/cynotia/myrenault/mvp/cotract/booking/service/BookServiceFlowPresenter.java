/*
 * Abstract presenter driving the multi-step service-booking flow: it titles each step, moves on
 * with next or back, submits the form, and collects the booking inputs through one update method
 * per piece of data, from dealer and car to contact details.
 */
package com.cynotia.myrenault.mvp.cotract.booking.service;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

import java.util.Calendar;

public abstract class BookServiceFlowPresenter extends BasePresenter
{
	public abstract String getCurrentStepTitle(int step);
	public abstract void onNextClick();
	public abstract void onRefreshActualViewIfRequired();
	public abstract void submitForm();
	public abstract boolean onBackPressed();
	public abstract void updateDealer(MyDealer dealer);
	public abstract void updateServiceLocation(ServiceLocation location);
	public abstract void updateCar(CarDetails car);
	public abstract void updateCarWithMileage(CarDetails carDetails);
	/**
	 * Overloaded in NewBookServiceFlowPresenter with a BookingCalendarData variant; both stay
	 * abstract there.
	 */
	public abstract void updateBookingDate(Calendar currentCalendar);
	/**
	 * Takes one ServiceItem, not a collection, despite the plural name.
	 */
	public abstract void updateServiceItems(ServiceItem items);
	public abstract void updateContactDetails(AccountWS account);
	public abstract void updateBookingSubmitData(BookingSubmitData data);
	public abstract void showNextFragment();
}
