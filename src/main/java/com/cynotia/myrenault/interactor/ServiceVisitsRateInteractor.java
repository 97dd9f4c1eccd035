/*
 * Contract for sending a rating of a service visit. Success carries no data.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.booking.ServiceRatingUi;

public interface ServiceVisitsRateInteractor {

	void rate(ServiceRatingUi serviceRatingUi);

	void registerListener(OnServiceListener onServiceListener);

	void unregisterListener();

	interface OnServiceListener {

		void onRatingSuccess();

		void onRatingError(Throwable throwable);

	}

}
