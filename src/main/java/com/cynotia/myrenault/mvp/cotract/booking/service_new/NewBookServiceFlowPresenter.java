/*
 * Extends the booking-flow presenter with a calendar-based booking date, hour data and an edited
 * id.
 */
package com.cynotia.myrenault.mvp.cotract.booking.service_new;

import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;
import com.cynotia.myrenault.mvp.cotract.booking.service.BookServiceFlowPresenter;

public abstract class NewBookServiceFlowPresenter extends BookServiceFlowPresenter
{
	/**
	 * Overloads rather than overrides the Calendar version, so a concrete subclass must implement
	 * both.
	 */
	abstract public void updateBookingDate(BookingCalendarData date);

	abstract public void updateHoursData(BookingHoursUi currentHourData);

	abstract public void updateEditedId(long id);
}
