/*
 * Contract for loading a list of cars, with cancel and clear, and one listener that receives
 * either the list or an error.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.CarDetails;

import java.util.List;

public interface CarsInteractor {
	void loadCars();

	void registerListener(OnServiceListener carsServiceListener);

	void unregisterListener();


	void cancel();

	void clear();

	interface OnServiceListener {
		void onCarsError(Throwable throwable);

		void onCarsSuccess(List<CarDetails> carList);
	}
}
