/*
 * Contract for uploading a car photo: addUploadPhotoParams takes the car id, Uri and primary flag,
 * and callCarUploadPhotoService starts the upload. The listener hears of a local success with a
 * path, a server success with a name, or an error.
 */
package com.cynotia.myrenault.interactor;

import android.net.Uri;

public interface CarUploadPhotoInteractor {
	void callCarUploadPhotoService();

	void registerListener(OnServiceListener carsServiceListener);

	void addUploadPhotoParams(long carId, Uri photoUri, boolean isPrimary);

	void unregisterListener();


	void cancel();

	void clear();


	interface OnServiceListener {
		void onCarUploadPhotoError(Throwable throwable);

		void onCarUploadLocalPhotoSuccess(String photoPath);

		void onCarUploadPhotoSuccess(String photoName);
	}
}
