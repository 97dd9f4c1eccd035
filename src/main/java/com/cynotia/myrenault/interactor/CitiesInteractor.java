/*
 * Contract for fetching the cities of a region: addParameters takes a Context and the region,
 * callCities starts the request, onResult receives the DictionaryWS list, and the listener gets
 * the list or an error.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

import java.util.List;

public interface CitiesInteractor {
	void addParameters(Context context, String region);

	void registerListener(OnServiceListener supportServiceListener);

	void unregisterListener();

	void onResult(List<DictionaryWS> results);

	void callCities();

	void clear();

	void cancel();

	interface OnServiceListener {
		void onCitiesError(Throwable throwable);

		void onCitiesSuccess(List<DictionaryWS> cities);
	}
}
