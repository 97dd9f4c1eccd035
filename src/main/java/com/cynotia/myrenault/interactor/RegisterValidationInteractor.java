/*
 * Contract for validating registration data on the server. It takes a Context and AccountData
 * through addParameters.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.model.webservice.domain.AccountData;

public interface RegisterValidationInteractor {

	void addParameters(Context context, AccountData accountData);

	void callValidation();

	void clear();

	void cancel();

	void registerListener(OnServiceListener listener);

	void unregisterListener();

	/**
	 * Both callbacks carry no result data; success alone signals that the data passed.
	 */
	interface OnServiceListener {

		void onRegisterValidationSuccess();

		void onRegisterValidationError(Throwable throwable);

	}

}
