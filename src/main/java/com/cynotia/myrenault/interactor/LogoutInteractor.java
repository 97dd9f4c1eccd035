/*
 * Contract for calling the logout service. Its String result goes to the listener's success
 * callback.
 */
package com.cynotia.myrenault.interactor;

public interface LogoutInteractor {

	void callLogoutService();

	void clear();

	void cancel();

	void registerListener(OnServiceListener listener);

	void unregisterListener();

	void onResult(String result);

	interface OnServiceListener {

		void onLogoutSuccess(String s);

		void onLogoutError(Throwable throwable);

	}

}
