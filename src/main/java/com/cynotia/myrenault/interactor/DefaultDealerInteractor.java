/*
 * Contract for setting the default dealer by id. addDealerId returns the interactor so it can be
 * chained before callDefaultDealer, and the listener is told of success or error.
 */
package com.cynotia.myrenault.interactor;

public interface DefaultDealerInteractor {
	DefaultDealerInteractor addDealerId(String dealerId);

	void registerListener(OnServiceListener serviceListener);

	void unregisterListener();

	void onResult(Boolean result);

	void callDefaultDealer();

	void clear();

	interface OnServiceListener {
		void onChangeDealerError(Throwable throwable);

		void onChangeDealerSuccess();
	}
}
