/*
 * Contract for deleting the account photo through a service call, reporting either an error or a
 * success message to one registered listener.
 */
package com.cynotia.myrenault.interactor;

public interface AccountDeletePhotoInteractor {
	void callCarDeletePhotoService();

	void registerListener(OnServiceListener listener);

	void unregisterListener();


	void cancel();

	void clear();


	interface OnServiceListener {
		void onAccountDeletePhotoError(Throwable throwable);

		void onAccountDeletePhotoSuccess(String message);
	}
}
