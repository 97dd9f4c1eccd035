/*
 * Contract for loading the available booking hours for a city and a date. Both are passed as
 * Strings, so their format is set by the caller.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.booking.BookingHoursAllUi;

public interface ServiceHoursInteractor {

	void load(String city, String 	date);

	void registerListener(OnServiceListener onServiceListener);

	void unregisterListener();

	void onResult(BookingHoursAllUi hoursAllUi);

	interface OnServiceListener {

		void onLoadingSuccess(BookingHoursAllUi result);

		void onLoadingError(Throwable throwable);

	}

}
