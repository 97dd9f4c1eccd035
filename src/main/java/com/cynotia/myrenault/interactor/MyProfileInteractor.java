/*
 * Contract for loading the user's account profile. An AccountWS goes to the listener's success
 * callback, and any failure arrives as a Throwable.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.webservice.domain.AccountWS;

public interface MyProfileInteractor {

	void callUserProfileService();

	void clear();

	void cancel();

	void onResult(AccountWS account);

	void registerListener(OnServiceListener listener);

	void unregisterListener();

	interface OnServiceListener {

		void onUserProfileSuccess(AccountWS result);

		void onUserProfileError(Throwable throwable);

	}

}
