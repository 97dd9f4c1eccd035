/*
 * Resends an account activation email through ResendActivationEmailTask and reports the outcome to
 * one listener. The task manager is looked up from the Context passed to each register or
 * unregister call. The result is forwarded to the listener from onResult itself, so onSuccess has
 * no work.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ResendActivationEmailInteractor;
import com.cynotia.myrenault.interactor.request.ResendActivationEmailTask;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class ResendActivationEmailInteractorImpl implements ResendActivationEmailInteractor, TaskCallback<ResendActivationEmailTask.Result>
{

	private ResendActivationEmailTask mTask;

	private ResendActivationEmailListener mListener;

	public ResendActivationEmailInteractorImpl()
	{
		mTask = new ResendActivationEmailTask();
	}

	@Override
	public void resendEmail(String email)
	{
		mTask.setEmail(email);
		mTask.run();
	}

	@Override
	public void registerListener(Context context, ResendActivationEmailListener listener)
	{
		TaskManager.from(context).registerCallback(mTask, this);
		mListener = listener;

	}

	@Override
	public void unregisterListener(Context context, ResendActivationEmailListener listener)
	{
		// The listener argument is not compared with the stored one; whatever listener was
		// registered is dropped.
		TaskManager.from(context).unregisterCallback(mTask, this);
		mListener = null;

	}

	@Override
	public void onResult(ResendActivationEmailTask.Result result)
	{
		if (mListener != null)
		{
			mListener.onResendEmailSuccess(result);
		}

	}

	@Override
	public void onError(Throwable e)
	{
		if (mListener != null)
		{
			mListener.onResendEmailFailure(e);
		}

	}

	@Override
	public void onSuccess()
	{
		// nothing to do here

	}

}
