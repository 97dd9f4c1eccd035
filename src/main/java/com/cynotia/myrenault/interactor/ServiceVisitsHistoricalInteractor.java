/*
 * Contract for loading past service visits. The result is a single HistoricalServiceVisitsUi, not
 * a list.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.booking.HistoricalServiceVisitsUi;

public interface ServiceVisitsHistoricalInteractor {

	void load();

	void clear();

	void cancel();

	void registerListener(OnServiceListener onServiceListener);

	void unregisterListener();

	void onResult(HistoricalServiceVisitsUi historicalServiceVisits);

	interface OnServiceListener {

		void onLoadingHistoricalSuccess(HistoricalServiceVisitsUi result);

		void onLoadingHistoricalError(Throwable throwable);

	}

}
