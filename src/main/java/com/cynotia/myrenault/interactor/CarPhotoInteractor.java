/*
 * Contract for uploading or deleting a car photo through one listener, whose callbacks carry a
 * CallbackType naming the operation behind the CarPhoto or the error. An upload takes the car id,
 * the photo Uri and a primary flag.
 */
package com.cynotia.myrenault.interactor;

import android.net.Uri;

import com.cynotia.myrenault.model.ui.CarPhoto;

public interface CarPhotoInteractor {
	void uploadCarPhoto(long carId, Uri photoUri, boolean isPrimary);

	void deleteCarPhoto(long carId);

	void registerListener(OnServiceListener listener);

	void unregisterListener();


	void cancel();

	void clear();


	enum CallbackType {
		UPLOAD,
		DELETE
	}

	interface OnServiceListener {
		void onCarPhotoSuccess(CallbackType type, CarPhoto carPhoto);

		void onCarPhotoError(CallbackType type, Throwable error);
	}
}
