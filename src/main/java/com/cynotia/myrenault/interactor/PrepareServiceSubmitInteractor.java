/*
 * Contract for loading the data needed before a service submission. The listener receives a
 * PrepareServiceResult or the error.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.PrepareServiceResult;

public interface PrepareServiceSubmitInteractor {

	void loadData();

	void clear();

	void registerListener(OnServiceListener onServiceListener);

	void unregisterListener();

	interface OnServiceListener {

		void onDataLoadedSuccess(PrepareServiceResult result);

		void onDataLoadedError(Throwable throwable);

	}

}
