/*
 * Sends an edited AccountWS to the server through an EditContactDataTask and reports the outcome
 * to one OnServiceListener. The caller stores the data with setUserData, registers a listener and
 * then calls callUpdateAccountService. Registering the listener also registers this object as the
 * task's TaskCallback with the application's task manager. onResult keeps the returned account,
 * onSuccess passes that stored account to the listener, and onError reports server field errors
 * before the general error.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.EditContactDataInteractor;
import com.cynotia.myrenault.interactor.request.EditContactDataTask;
import com.cynotia.myrenault.model.converter.SaveContactDataConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.SaveContactDataWs;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.model.webservice.domain.errors.ServerValidationError;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class EditContactDataInteractorImpl implements EditContactDataInteractor, TaskCallback<AccountWS> {

	private static final Class<?> TAG = EditContactDataInteractorImpl.class;
	
	/**
	 * Holds the last non-null account from onResult. notifyListenerSuccess passes it on, so a
	 * success with no prior result passes null or an older account.
	 */
	private AccountWS account;
    private FieldError errors;
	
	//========================================================================
	//Attributes
	//========================================================================
	
	protected AccountWS viewData = null;
	
	private TaskManager taskManager = null;
	private OnServiceListener listener = null;
	
	private UiConverter<SaveContactDataWs, AccountWS> profileConverter;
	
	private EditContactDataTask task;
	
	public EditContactDataInteractorImpl(Context context) {
		super();
		// The cast expects the application object to be a GenericApplication; any other
		// Application type throws ClassCastException here.
		taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		profileConverter = new SaveContactDataConverter();
		// The task is created once and reused, and register, unregister and cancel all refer to
		// this same instance.
		task = new EditContactDataTask(profileConverter);
	}
	
	//========================================================================
	//Methods
	//========================================================================
	
	@Override
	public void setUserData(AccountWS data) {
		viewData = data;
	}

	
	@Override
	public void callUpdateAccountService() {
		if (task != null) {
			// viewData is pushed into the task on every call, so the task sends whatever
			// setUserData stored last, or null if it was never called.
			task.setViewData(viewData);
			task.run();
		}
	}
	
	//========================================================================
	//Service interface
	//========================================================================
	
	@Override
	public void registerListener(OnServiceListener listener) {
		this.listener = listener;
		if (taskManager != null) {
			taskManager.registerCallback(task, this);
		}
	}

	@Override
	public void unregisterListener() {
		listener = null;
		if (taskManager != null) {
			taskManager.unregisterCallback(task, this);
		}
	}
	
	@Override
	public void clear() {
		// This must run before taskManager is nulled, or unregisterListener would skip
		// unregisterCallback. After clear, registerListener and cancel no longer reach the task
		// manager.
		unregisterListener();
		taskManager = null;
	}
	
	@Override
	public void cancel() {
		if (taskManager != null) {
			taskManager.cancelRequest(task);
		}
	}
	
	
	@Override
	public void onResult(AccountWS resultData) {
		if (resultData != null) {
			this.account = resultData;
		}
	}

	@Override
	public void onSuccess() {
		Logger.d(TAG, "onSuccess");
		notifyListenerSuccess();
	}

	@Override
	public void onError(Throwable e) {
		Logger.d(TAG, "onError");
		// A ServerValidationError with non-null validation errors makes the listener get
		// showErrorsOnFields first and onUpdateAccountError second. Any other error gets only the
		// second call.
		if (e instanceof ServerValidationError) {
			errors = ((ServerValidationError)e).getValidationErrors();
			if (errors != null) {
				notifyListenerErrorFields(errors);
			}
		}
		notifyListenerError(e);
	}
	
	
	private void notifyListenerSuccess() {
		if (listener != null) {
			listener.onUpdateAccountSuccess(account);
		}
	}
	
	private void notifyListenerError(Throwable e) {
		if (listener != null) {
			listener.onUpdateAccountError(e);
		}
	}
	
	private void notifyListenerErrorFields(FieldError errors) {
		if (listener != null) {
			listener.showErrorsOnFields(errors);
		}
	}

	
	
}
