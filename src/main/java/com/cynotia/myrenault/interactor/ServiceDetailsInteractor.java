/*
 * Contract for loading the details of one current service visit by id. The listener gets a
 * CurrentServiceUi.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;

public interface ServiceDetailsInteractor {

	void load(long id);

	void clear();

	void cancel();

	void registerListener(OnServiceListener onServiceListener);

	void unregisterListener();

	void onResult(CurrentServiceUi currentServiceUi);

	interface OnServiceListener {

		void onLoadingCurrentSuccess(CurrentServiceUi result);

		void onLoadingCurrentError(Throwable throwable);

	}

}
