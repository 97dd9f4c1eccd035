/*
 * Contract for deleting a car: addParams takes the car id and callCarDeleteService starts the
 * call. onResult receives a car, and the listener gets an error or a success with a car.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.CarDetails;

public interface CarDeleteInteractor {
	void addParams(long carId);

	void callCarDeleteService();

	void cancel();

	void clear();

	void onResult(CarDetails car);

	void registerListener(OnServiceListener carDetailsServiceListener);

	void unregisterListener();

	interface OnServiceListener {
		void onDeleteError(Throwable throwable);

		void onDeleteSuccess(CarDetails car);
	}
}
