/*
 * Contract for updating the user's account. A caller supplies an AccountWS, registers a listener
 * and triggers the update call. The listener then hears of success, of failure, or of errors tied
 * to individual fields.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;

public interface EditContactDataInteractor {

	void setUserData(AccountWS userData);

	void clear();

	void cancel();

	void callUpdateAccountService();

	void onResult(AccountWS accountWS);

	void registerListener(OnServiceListener listener);

	void unregisterListener();

	interface OnServiceListener {

		void onUpdateAccountSuccess(AccountWS userData);

		void onUpdateAccountError(Throwable throwable);

		/**
		 * This is a separate path from onUpdateAccountError, so that field-level validation errors
		 * arrive as a FieldError instead of as a general failure.
		 */
		void showErrorsOnFields(FieldError errors);

	}

}
