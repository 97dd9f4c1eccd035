/*
 * Runs a step of registration validation through RegisterValidationTask and reports the outcome to
 * one listener. addParameters gives the task the AccountData and picks a converter from the
 * account's step, and callValidation runs the task. The task manager's onSuccess or onError
 * callbacks become onRegisterValidationSuccess or onRegisterValidationError. cancel asks the task
 * manager to stop the same task, and clear unregisters before dropping its references.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.RegisterValidationInteractor;
import com.cynotia.myrenault.interactor.request.RegisterValidationTask;
import com.cynotia.myrenault.model.converter.RegValidStep1Converter;
import com.cynotia.myrenault.model.converter.RegValidStep2Converter;
import com.cynotia.myrenault.model.converter.RegValidStep3Converter;
import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class RegisterValidationInteractorImpl implements RegisterValidationInteractor, TaskCallback<Void>
{

	private static final Class<?> TAG = RegisterValidationInteractorImpl.class;

	private OnServiceListener listener = null;
	private TaskManager taskManager = null;
	private RegisterValidationTask task = null;

	public RegisterValidationInteractorImpl(Context context)
	{
		taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
		task = new RegisterValidationTask(context);

	}

	@Override
	public void addParameters(Context context, AccountData accountData)
	{
		task.setRegValidationParameters(accountData);
		// Step 1, 2 or 3 selects the matching converter; for example, step 2 sets
		// RegValidStep2Converter. Any other step value leaves the task's converter as it was,
		// which may be one set by an earlier call.
		if (accountData.getStep() == 1)
		{
			task.setConverter(new RegValidStep1Converter());
		}
		else if (accountData.getStep() == 2)
		{
			task.setConverter(new RegValidStep2Converter());
		}
		else if (accountData.getStep() == 3)
		{
			task.setConverter(new RegValidStep3Converter());
		}
	}

	@Override
	public void callValidation()
	{
		if (task != null)
		{
			task.run();
		}
	}

	@Override
	public void registerListener(OnServiceListener listener)
	{
		this.listener = listener;
		if (taskManager != null)
		{
			taskManager.registerCallback(task, this);
		}
	}

	@Override
	public void unregisterListener()
	{
		this.listener = null;
		if (taskManager != null)
		{
			taskManager.unregisterCallback(task, this);
		}
	}

	@Override
	public void cancel()
	{
		// Both references are checked because clear sets them to null.
		if (taskManager != null && task != null)
		{
			taskManager.cancelRequest(task);
		}
	}

	@Override
	public void onResult(Void result)
	{
		// The Void result carries no data, so only success or error reaches the listener.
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
		if (listener != null)
		{
			listener.onRegisterValidationSuccess();
		}
	}

	private void notifyListenerError(Throwable e)
	{
		if (listener != null)
		{
			listener.onRegisterValidationError(e);
		}
	}

	@Override
	public void clear()
	{
		unregisterListener();
		taskManager = null;
		task = null;
	}

}
