/*
 * Reports an agenda item's notification as read through SendNotificationReadTask and passes the
 * outcome to one listener. sendNotificationReadService sets the AgendaViewData on the task and
 * runs it. The task manager's onSuccess or onError callbacks become onSendReadSuccess or
 * onSendReadError.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.SendNotificationReadInteractor;
import com.cynotia.myrenault.interactor.request.SendNotificationReadTask;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

/** class to handle sending information about notification read status
 * 
 */
public class SendNotificationReadInteractorImpl implements SendNotificationReadInteractor, TaskCallback<Boolean>
{
	private static final String TAG = "SendNotificationReadInt";

	private TaskManager taskManager = null;
	private OnServiceListener listener = null;
	private SendNotificationReadTask task;

	public SendNotificationReadInteractorImpl(Context context)
	{
		taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
		task = new SendNotificationReadTask();
	}

	@Override
	public void sendNotificationReadService(AgendaViewData agendaItem)
	{
		if (task != null)
		{
			// Skipped entirely after clear, since the task is then null.
			task.setNotification(agendaItem);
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
	public void onResult(Boolean result)
	{
		// The Boolean result is only logged; success is signalled through onSuccess instead.
		Logger.d(TAG, "onResult");
	}

	@Override
	public void cancel()
	{
		// Unlike the other methods, this does not check the task manager for null, so cancel must
		// not be called after clear.
		taskManager.cancelRequest(task);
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

	@Override
	public void clear()
	{
		unregisterListener();
		taskManager = null;
		task = null;
	}

	private void notifyListenerSuccess()
	{
		if (listener != null)
		{
			// Always reports true, whatever Boolean the task delivered to onResult.
			listener.onSendReadSuccess(true);
		}
	}

	private void notifyListenerError(Throwable e)
	{
		if (listener != null)
		{
			listener.onSendReadError(e);
		}
	}

}
