package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.CarDetails;

public interface AddCarInteractor {
	/**
	 * Call service related to car update
	 */
	void callCarsService();

	/**
	 * Register callback listener to handle service results {@link OnServiceListener}
	 * @param onServiceListener listener handling results
	 */
	void registerListener(OnServiceListener onServiceListener);

	/**
	 * Set car here and then use it to {@link #callCarsService()}
	 * @param carDetails
	 */
	void setCarData(CarDetails carDetails);

	void unregisterListener();


	/**
	 * Stopping the running call and clearing held state are separate operations here.
	 */
	void cancel();

	void clear();


	/**
	 * Reports an update failure, or success with a CarDetails object.
	 */
	interface OnServiceListener {
		void onCarUpdateError(Throwable throwable);

		void onCarUpdateSuccess(CarDetails car);
	}
}
