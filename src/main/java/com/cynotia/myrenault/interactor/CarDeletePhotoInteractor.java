/*
 * Contract for deleting a car photo by car id, where setting the id and starting the service are
 * separate calls. onResultService takes a message, and the listener gets a success message or an
 * error.
 */
package com.cynotia.myrenault.interactor;

public interface CarDeletePhotoInteractor {
	void addDeletePhotoParams(long carId);

	void callCarDeletePhotoService();

	void registerListener(OnServiceListener listener);

	void unregisterListener();

	void onResultService(String message);

	void cancel();

	void clear();

	interface OnServiceListener {
		void onCarDeletePhotoError(Throwable throwable);

		void onCarDeletePhotoSuccess(String message);
	}
}
