/*
 * Fetches one accessory's details by id through a GetAccessoryDetailsTask and passes the resulting
 * AccessoryDetailsModel, or an error, to a registered listener. The TaskManager is taken from the
 * GenericApplication behind the context. registerListener binds this object as the task's
 * callback, and load sets the id and runs the task. onResult stores the model that onSuccess then
 * forwards, and cancel asks the TaskManager to cancel the same task.
 */
package com.cynotia.myrenault.interactor.impl.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.GetAccessoryDetailsTask;
import com.cynotia.myrenault.interactor.shop.LoadAccessoryDetailsInteractor;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class LoadAccessoryDetailsInteractorImpl implements LoadAccessoryDetailsInteractor, TaskCallback<AccessoryDetailsModel> {

	private OnServiceListener listener;
	private TaskManager taskManager = null;
	private GetAccessoryDetailsTask task;
	private AccessoryDetailsModel model;
	
	public LoadAccessoryDetailsInteractorImpl(Context context) {
		taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		task = new GetAccessoryDetailsTask();
	}
	
	@Override
	public void load(int accessoryId) {
		if (task != null) {
			// The id is set on the task before run so that the request uses it; once clear has
			// nulled the task, load does nothing.
			task.setAccessoryId(accessoryId);
			task.run();
		}
	}

	@Override
	public void registerListener(OnServiceListener listener) {
		this.listener = listener;
		if (taskManager != null)
			taskManager.registerCallback(task, this);
		
	}

	@Override
	public void unregisterListener() {
		listener = null;
		if (taskManager != null)
			taskManager.unregisterCallback(task, this);
		
	}

	@Override
	public void clear() {
		// After this, load, cancel and registerListener have no effect, because task and
		// taskManager are null.
		listener = null;
		model = null;
		taskManager = null;
		task = null;
		
	}

	@Override
	public void cancel() {
		if (taskManager != null)
			taskManager.cancelRequest(task);
		
	}

	@Override
	public void onResult(AccessoryDetailsModel model) {
		// The listener gets this model only when onSuccess runs; without a stored model it
		// receives null.
		this.model = model;
		
	}

	@Override
	public void onSuccess() {
		notifySuccess();
		
	}

	@Override
	public void onError(Throwable e) {
		notifyError(e);
		
	}
	
	private void notifySuccess() {
		if (listener != null)
			listener.onAccessoryLoadedSuccess(model);
		
	}

	private void notifyError(Throwable e) {
		if (listener != null)
			listener.onAccessoryLoadedError(e);
		
	}

}
