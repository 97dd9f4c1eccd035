/*
 * Contract for activating an account from an AccountActivationWS payload. Registering,
 * unregistering and the inProgress query all take a Context, and the callback gets a message on
 * success or the throwable on failure.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.model.webservice.domain.AccountActivationWS;

public interface DeepLinkActivationInteractor {

	interface ActivationCallback {
		void onActivationSuccess(String message);

		void onActivationError(Throwable throwable);
	}

	void activate(AccountActivationWS activation);

	boolean inProgress(Context context);

	void registerListener(Context context, ActivationCallback callback);

	void unregisterListener(Context context);
}
