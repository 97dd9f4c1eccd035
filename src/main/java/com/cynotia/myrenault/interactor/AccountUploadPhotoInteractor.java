/*
 * Contract for uploading an account photo: addUploadPhotoParams takes the photo Uri and
 * callCarUploadPhotoService starts the upload. The listener hears of a local success, a server
 * success message or an error.
 */
package com.cynotia.myrenault.interactor;

import android.net.Uri;

public interface AccountUploadPhotoInteractor {
	void callCarUploadPhotoService();

	void registerListener(OnServiceListener listener);

	void addUploadPhotoParams(Uri photoUri);

	void unregisterListener();


	void cancel();

	void clear();

	interface OnServiceListener {
		void onAccountUploadPhotoError(Throwable throwable);

		void onAccountUploadLocalPhotoSuccess();

		void onAccountUploadPhotoSuccess(String message);
	}
}
