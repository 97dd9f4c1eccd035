/*
 * Contract for loading the user's current service visits. The result is a List of
 * CurrentServiceUi.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;

import java.util.List;

public interface ServiceVisitsCurrentInteractor {

	void load();

	void clear();

	void cancel();

	void registerListener(OnServiceListener onServiceListener);

	void unregisterListener();

	/**
	 * A list type, unlike ServiceDetailsInteractor, which returns a single CurrentServiceUi for
	 * one id.
	 */
	void onResult(List<CurrentServiceUi> currentServiceUis);

	interface OnServiceListener {

		void onLoadingCurrentSuccess(List<CurrentServiceUi> result);

		void onLoadingCurrentError(Throwable throwable);

	}

}
