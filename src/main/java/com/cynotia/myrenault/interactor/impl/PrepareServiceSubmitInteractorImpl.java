/*
 * Runs PrepareServiceSubmitStepTask and forwards its outcome to a single listener. loadData runs
 * the task. The task manager then calls onResult, which stores the PrepareServiceResult, and
 * onSuccess or onError, which pass the stored result or the error to the listener if one is
 * registered. clear drops the task manager and task without unregistering, so unregisterListener
 * should be called first.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.PrepareServiceSubmitInteractor;
import com.cynotia.myrenault.interactor.request.PrepareServiceSubmitStepTask;
import com.cynotia.myrenault.model.ui.PrepareServiceResult;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class PrepareServiceSubmitInteractorImpl implements PrepareServiceSubmitInteractor, TaskCallback<PrepareServiceResult>
{

	private static final Class<?> TAG = PrepareServiceSubmitInteractorImpl.class;

	private TaskManager taskManager;
	private OnServiceListener listener = null;
	private PrepareServiceSubmitStepTask task;
	/**
	 * Reused across runs; onSuccess passes whatever the last onResult stored, or null if none was
	 * delivered.
	 */
	private PrepareServiceResult result;

	public PrepareServiceSubmitInteractorImpl(Context context)
	{
		taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
		task = new PrepareServiceSubmitStepTask();
	}

	@Override
	public void onResult(PrepareServiceResult result)
	{
		this.result = result;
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
			listener.onDataLoadedSuccess(result);
		}
	}

	private void notifyListenerError(Throwable e)
	{
		if (listener != null)
		{
			listener.onDataLoadedError(e);
		}
	}

	@Override
	public void loadData()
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
	public void clear()
	{
		// After this, loadData, registerListener and unregisterListener do nothing, because each
		// checks for null.
		taskManager = null;
		task = null;
	}

}
