/*
 * Submits account registration data through RegisterAccountTask and reports success or failure to
 * one listener. addParameters hands the AccountData to the task and callRegisterAccount runs it.
 * The task manager's onSuccess or onError callbacks become onAccountRegisterSuccess or
 * onAccountRegisterError, and the Void result is only logged. getStatus asks the task manager
 * about the same task instance.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.RegisterAccountInteractor;
import com.cynotia.myrenault.interactor.request.RegisterAccountTask;
import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatus;

public class RegisterAccountInteractorImpl implements RegisterAccountInteractor, TaskCallback<Void>
{

	private static final Class<?> TAG = RegisterAccountInteractorImpl.class;

	private OnServiceListener mListener = null;
	private TaskManager mTaskManager = null;
	private RegisterAccountTask mTask = null;

	public RegisterAccountInteractorImpl(Context context)
	{
		mTaskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
		mTask = new RegisterAccountTask(context);
	}

	@Override
	public void addParameters(AccountData accountData)
	{
		// The task is used without a null check here, so this must be called before clear.
		mTask.addAccountData(accountData);
	}

	@Override
	public void callRegisterAccount()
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
	public void onResult(Void result)
	{
		Logger.d(TAG, "onResult");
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
		notifyListenerError(e);
	}

	private void notifyListenerSuccess()
	{
		if (mListener != null)
		{
			mListener.onAccountRegisterSuccess();
		}
	}

	private void notifyListenerError(Throwable e)
	{
		if (mListener != null)
		{
			mListener.onAccountRegisterError(e);
		}
	}

	@Override
	public TaskStatus getStatus()
	{
		// Returns null once clear has run, as distinct from any status the task manager reports.
		if (mTaskManager != null && mTask != null)
		{
			return mTaskManager.checkExecutionStatus(mTask);
		}
		return null;
	}

	@Override
	public void clear()
	{
		// Unregistering comes first because it needs the task manager and task that the next two
		// lines drop.
		unregisterListener();
		mTaskManager = null;
		mTask = null;
	}

}
