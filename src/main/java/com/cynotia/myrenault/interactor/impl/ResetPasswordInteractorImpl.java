/*
 * Requests a password reset for an email address through ResetPasswordTask and reports the outcome
 * to one listener. addParameters sets the email on the task and callResetPassword runs it. The
 * task manager's onResult stores the ResetPassword result, which onSuccess then passes to
 * onResetPasswordSuccess, while onError passes the failure to onResetPasswordError.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ResetPasswordInteractor;
import com.cynotia.myrenault.interactor.request.ResetPasswordTask;
import com.cynotia.myrenault.model.ui.ResetPassword;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class ResetPasswordInteractorImpl implements ResetPasswordInteractor, TaskCallback<ResetPassword>
{

	private static final Class<?> TAG = ResetPasswordInteractorImpl.class;

	private OnServiceListener mListener = null;
	private TaskManager mTaskManager = null;
	private ResetPasswordTask mTask = null;
	/**
	 * Written by onResult and read when onSuccess notifies the listener; it is null if no result
	 * was delivered, and clear does not reset it.
	 */
	private ResetPassword mResult = null;

	public ResetPasswordInteractorImpl(Context context)
	{
		mTaskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
		mTask = new ResetPasswordTask(context);
	}

	@Override
	public void addParameters(Context context, String email)
	{
		mTask.setEmail(email);
	}

	@Override
	public void callResetPassword()
	{
		if (mTask != null)
		{
			mTask.run();
		}
	}

	@Override
	public void registerListener(OnServiceListener listener)
	{
		mListener = listener;
		if (mTaskManager != null)
		{
			mTaskManager.registerCallback(mTask, this);
		}
	}

	@Override
	public void unregisterListener()
	{
		mListener = null;
		if (mTaskManager != null)
		{
			mTaskManager.unregisterCallback(mTask, this);
		}
	}

	@Override
	public void onResult(ResetPassword result)
	{
		Logger.d(TAG, "onResult");
		mResult = result;
	}

	@Override
	public void onSuccess()
	{
		Logger.d(TAG, "onSuccess");
		notifyListenerSuccess();
	}

	@Override
	public void onError(Throwable e)
	{
		Logger.d(TAG, "onError");
		// The Throwable is cast because notifyListenerError takes an Exception.
		notifyListenerError((Exception) e);
	}

	private void notifyListenerSuccess()
	{
		if (mListener != null)
		{
			mListener.onResetPasswordSuccess(mResult);
		}
	}

	private void notifyListenerError(Exception e)
	{
		if (mListener != null)
		{
			mListener.onResetPasswordError(e);
		}
	}

	@Override
	public void clear()
	{
		// Must come before the next two lines, since unregistering needs the task manager and task
		// they set to null.
		unregisterListener();
		mTaskManager = null;
		mTask = null;
	}
}
