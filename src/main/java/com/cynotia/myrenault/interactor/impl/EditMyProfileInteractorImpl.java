/*
 * Saves edited profile data held in a ViewDataHolder through an EditMyProfileTask and reports the
 * outcome to an OnServiceListener. The caller fills the holder with setUserData, registers a
 * listener and then calls callUpdateAccountService. Registering the listener also registers this
 * object as the task's TaskCallback with the application's task manager. The task delivers an
 * AccountInfo to onResult, whose account is kept and passed to the listener in onSuccess. onError
 * sends server field errors to the listener before the general error, and clear unregisters and
 * drops the field-error listener and task manager.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.EditMyProfileInteractor;
import com.cynotia.myrenault.interactor.request.EditMyProfileTask;
import com.cynotia.myrenault.model.converter.SaveProfileConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.SaveAccountWs;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.model.webservice.domain.errors.ServerValidationError;
import com.cynotia.myrenault.mvp.cotract.profile.edit.EditMyProfilePresenter;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class EditMyProfileInteractorImpl implements EditMyProfileInteractor, TaskCallback<EditMyProfileTask.AccountInfo> {

	private static final Class<?> TAG = EditMyProfileInteractorImpl.class;
	
	/**
	 * Holds the last non-null accountWS from onResult, and notifyListenerSuccess passes it on. A
	 * success with no usable result passes null or the previous account.
	 */
	private AccountWS account;
    private FieldError errors;
	
	//========================================================================
	//Attributes
	//========================================================================
	
	protected ViewDataHolder viewData = new ViewDataHolder();
	
	private TaskManager mTaskManager = null;
	private OnServiceListener listener = null;
	private EditMyProfilePresenter.OnServerFiledError fieldErrorListener = null;
	
	private UiConverter<SaveAccountWs, ViewDataHolder> profileConverter;
	
	private EditMyProfileTask mTask;
	
	public EditMyProfileInteractorImpl(Context context, EditMyProfilePresenter.OnServerFiledError fieldErrorListener) {
		super();
		// The cast expects the application object to be a GenericApplication; any other
		// Application type throws ClassCastException here.
		mTaskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		profileConverter = new SaveProfileConverter();
		this.fieldErrorListener = fieldErrorListener;
		mTask = new EditMyProfileTask(profileConverter);
	}
	
	//========================================================================
	//Methods
	//========================================================================
	
	@Override
	public void setUserData(ViewDataHolder data) {
		viewData = data;
	}

	
	@Override
	public void callUpdateAccountService() {
		if (mTask != null) {
			// viewData starts as an empty ViewDataHolder, so calling this before setUserData sends
			// an empty holder rather than null. setUserData(null) would replace the holder with
			// null.
			mTask.setViewData(viewData);
			mTask.run();
		}
	}
	
	//========================================================================
	//Service interface
	//========================================================================
	
	@Override
	public void registerListener(OnServiceListener listener) {
		this.listener = listener;
		if (mTaskManager != null) {
			mTaskManager.registerCallback(mTask, this);
		}
	}

	@Override
	public void unregisterListener() {
		listener = null;
		if (mTaskManager != null) {
			mTaskManager.unregisterCallback(mTask, this);
		}
	}
	
	@Override
	public void clear() {
		// This runs while mTaskManager is still set, so unregisterCallback is reached. Once
		// mTaskManager is null, registerListener and cancel skip the task manager.
		unregisterListener();
		fieldErrorListener = null;
		mTaskManager = null;
	}
	
	@Override
	public void cancel() {
		if (mTaskManager != null) {
			mTaskManager.cancelRequest(mTask);
		}
	}
	
	
	@Override
	public void onResult(EditMyProfileTask.AccountInfo resultData) {
		// Reads resultData.accountWS directly, so resultData itself must be non-null. A null
		// accountWS keeps the previously stored account.
		if (resultData.accountWS != null) {
			this.account = resultData.accountWS;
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
		// Validation errors that carry a non-null FieldError reach showErrorsOnFields first.
		// onUpdateAccountError then follows for every error.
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
