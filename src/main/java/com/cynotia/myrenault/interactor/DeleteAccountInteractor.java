/*
 * Contract for deleting the account through a service call; onResult takes no data, and the
 * listener gets a bare success or an error.
 */
package com.cynotia.myrenault.interactor;

public interface DeleteAccountInteractor {
	void callDeleteAccountService();

	void registerListener(OnServiceListener deleteAccountListener);

	void unregisterListener();

	void onResult();

	void clear();

	void cancel();

	interface OnServiceListener {
		void onDeleteAccountError(Throwable throwable);

		void onDeleteAccountSuccess();
	}
}
