/*
 * Contract for registering a new account. AccountData is set through addParameters, then
 * callRegisterAccount sends it.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.taskmanager.persistence.TaskStatus;

public interface RegisterAccountInteractor {

	void addParameters(AccountData accountData);

	void callRegisterAccount();

	void clear();

	/**
	 * Void result: success carries no payload, and getStatus exposes the task's TaskStatus.
	 */
	void onResult(Void response);

	void registerListener(OnServiceListener listener);

	void unregisterListener();

	interface OnServiceListener {

		void onAccountRegisterSuccess();

		void onAccountRegisterError(Throwable throwable);

	}

	public TaskStatus getStatus();

}
