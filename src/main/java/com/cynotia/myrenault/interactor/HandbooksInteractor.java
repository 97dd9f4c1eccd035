/*
 * Contract for loading the handbook list for one car. CarDetails is given separately from the
 * loadHandbooks trigger, and the listener receives HandbookItem entries or the failure cause.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.ui.adapters.model.HandbookItem;

import java.util.List;

public interface HandbooksInteractor {

	void setCarDetails(CarDetails carDetails);

	void clear();

	void loadHandbooks();

	void registerListener(OnServiceListener listener);

	void unregisterListener();

	/**
	 * Success delivers a List of HandbookItem ready for an adapter, not web-service objects.
	 */
	interface OnServiceListener {

		void onHandbooksLoadSuccess(List<HandbookItem> result);

		void onHandbooksLoadFailure(Throwable throwable);
	}

}
