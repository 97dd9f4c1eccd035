/*
 * Contract for loading one car's details by id: addParams takes the id, callCarsService starts the
 * request, onResult receives the details, and the listener is told of success or error.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.CarDetails;

public interface CarDetailsInteractor {
	void callCarsService();

	void registerListener(OnServiceListener carsServiceListener);

	void addParams(long carId);

	void unregisterListener();

	void onResult(CarDetails carDetails);

	void clear();

	interface OnServiceListener {
		void onCarsError(Throwable throwable);

		void onCarSuccess(CarDetails carDetails);
	}
}
