/*
 * Contract for changing the password from a Passwords value: changePassword starts the change,
 * onResult takes the ChangePasswordResponse, and the one registered listener receives that
 * response or an error.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.Passwords;
import com.cynotia.myrenault.model.webservice.domain.ChangePasswordResponse;

public interface ChangePasswordInteractor {
	void registerListener(OnChangePassListener listener);

	void unregisterListener();
	
	void changePassword(Passwords passwords);

	void clear();

	void onResult(ChangePasswordResponse result);

	interface OnChangePassListener {
		void onChangePassError(Throwable throwable);

		void onChangePassSuccess(ChangePasswordResponse message);
	}
}
