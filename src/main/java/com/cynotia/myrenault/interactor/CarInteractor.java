/*
 * Contract for updating, loading and deleting a car through one listener. Each success or error
 * callback carries a CallbackType of UPDATE, DELETE or LOAD, so the listener can tell which
 * operation finished.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.CarDetails;

public interface CarInteractor {
	enum CallbackType {
		UPDATE,
		DELETE,
		LOAD
	}

	void updateCar(CarDetails car);

	void loadCarDetails(CarDetails car);

	void deleteCar(CarDetails car);

	void registerListener(OnServiceListener carsServiceListener);

	void unregisterListener();


	void cancel();

	void clear();


	interface OnServiceListener {
		void onCarSuccess(CallbackType type, CarDetails car);

		void onCarError(CallbackType type, Throwable throwable);
	}
}
