/*
 * Changes the user's password by converting the UI Passwords with a ChangePasswordConverter,
 * handing the result to a ChangePasswordTask and running it. The task manager delivers the
 * ChangePasswordResponse to onResult, where it is stored, then onSuccess passes it to the
 * OnChangePassListener. Errors go straight to the listener. Callbacks are registered against the
 * task instance, so registerListener should precede changePassword. After clear, changePassword
 * does nothing.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ChangePasswordInteractor;
import com.cynotia.myrenault.interactor.request.ChangePasswordTask;
import com.cynotia.myrenault.model.converter.ChangePasswordConverter;
import com.cynotia.myrenault.model.ui.Passwords;
import com.cynotia.myrenault.model.webservice.domain.ChangePasswordResponse;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class ChangePasswordInteractorImpl implements ChangePasswordInteractor, TaskCallback<ChangePasswordResponse> {

	private static final Class<?> TAG = ChangePasswordInteractorImpl.class;

	private ChangePasswordConverter mChangePasswordConverter = null;

	private OnChangePassListener mListener = null;
	private TaskManager mTaskManager = null;

	/**
	 * Last response from onResult, handed to the listener by onSuccess.
	 */
	private ChangePasswordResponse mResponse = null;

	private ChangePasswordTask mTask = null;


	public ChangePasswordInteractorImpl(Context context) {
		mChangePasswordConverter = new ChangePasswordConverter();
		mTaskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		mTask = new ChangePasswordTask(context);
	}
	
	@Override
	public void changePassword(Passwords passwords) {
		if (mTask != null) {
			// Conversion happens on each call, just before run, so the task always carries the
			// passwords of this call.
			mTask.setPasswords(mChangePasswordConverter.convert(passwords));
			mTask.run();
		}
	}


	
	@Override
	public void registerListener(OnChangePassListener listener) {
		this.mListener = listener;
		// Registration with the manager is keyed on mTask.
		if (mTaskManager != null)
			mTaskManager.registerCallback(mTask, this);
	}

	@Override
	public void unregisterListener() {
		this.mListener = null;
		if (mTaskManager != null)
			mTaskManager.unregisterCallback(mTask, this);
	}

	@Override
	public void onResult(ChangePasswordResponse result) {
		Logger.d(TAG, "onResult");
		mResponse = result;
	}

	@Override
	public void onSuccess() {
		Logger.d(TAG, "onSuccess");
		notifyListenerSuccess();
	}

	@Override
	public void onError(Throwable e) {
		Logger.d(TAG, "onError");
		notifyListenerError(e);
	}

	private void notifyListenerSuccess() {
		if (mListener!= null) {
			// Passes the response stored by onResult; it is null if onSuccess arrives without a
			// prior result.
			mListener.onChangePassSuccess(mResponse);
		}
	}

	private void notifyListenerError(Throwable restError) {
		if (mListener != null) {
			mListener.onChangePassError(restError);
		}
	}
	
	@Override
	public void clear() {
		// The manager is still needed to remove the callback, so unregistering comes before it is
		// nulled.
		unregisterListener();
		mTaskManager = null;
		mResponse = null;
		mTask = null;
		mChangePasswordConverter = null;
	}
}
