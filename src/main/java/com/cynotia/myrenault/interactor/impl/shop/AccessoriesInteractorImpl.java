/*
 * Loads the accessory list through an AccessoriesTask and hands the converted Accessories model to
 * one registered listener. The constructor takes the TaskManager from the application object and
 * builds the task around an AccessoriesConverter, so the given context must belong to a
 * GenericApplication. Callers set parameters, then call registerListener, which also binds this
 * object as the task's callback in the TaskManager, and then call loadAccessories. onResult stores
 * the result in a field and onSuccess later forwards that stored value, so the two callbacks share
 * state, and clear unregisters and drops every reference.
 */
package com.cynotia.myrenault.interactor.impl.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.AccessoriesTask;
import com.cynotia.myrenault.interactor.shop.AccessoriesInteractor;
import com.cynotia.myrenault.model.converter.AccessoriesConverter;
import com.cynotia.myrenault.model.converter.AccessoryConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.shop.Accessories;
import com.cynotia.myrenault.model.webservice.domain.AccessoriesParam;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoriesWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class AccessoriesInteractorImpl implements AccessoriesInteractor, TaskCallback<Accessories> {

	private static final Class<?> TAG = AccessoriesInteractorImpl.class;
	
	private OnServiceListener listener = null;
	private TaskManager taskManager = null;
	private Accessories accessories = null;
	private AccessoriesTask task = null;
	private UiConverter<Accessories, AccessoriesWs> converter= null;
	
	public AccessoriesInteractorImpl(Context context) {
		// The cast throws ClassCastException if the application context is not a
		// GenericApplication.
		taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		converter = new AccessoriesConverter(context, new AccessoryConverter(context));
		task = new AccessoriesTask(converter);
	}

	@Override
	public void addParameters(Context context, AccessoriesParam param) {
		// The context argument is unused, and task is not null-checked, so calling this after
		// clear throws NullPointerException.
		task.setParameters(param);		
	}

	@Override
	public void loadAccessories() {
		// Makes a call after clear a no-op instead of a crash.
		if (task != null)
			task.run();		
	}

	@Override
	public void registerListener(OnServiceListener listener) {
		this.listener = listener;
		// Registration uses the task held at this moment, so setTask must come before this call
		// for the new task's results to reach this object.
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
	public void onResult(Accessories accessories) {
		Logger.d(TAG, "onResult");
		// Stored rather than forwarded: the listener sees it only when onSuccess runs, and it
		// receives null if no result was stored first.
		this.accessories = accessories;		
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
		if (listener != null)
			listener.onAccessoriesSuccess(accessories);		
	}

	private void notifyListenerError(Throwable e) {
		if (listener != null)
			listener.onAccessoriesError(e);		
	}
	
	@Override
	public void clear() {
		// Runs before the fields below are nulled, because unregistering needs both taskManager
		// and task.
		unregisterListener();
		taskManager = null;
		accessories = null;
		task = null;
		converter = null;
	}

	@Override
	public UiConverter<Accessories, AccessoriesWs> getConverter() {
		return converter;
	}

	@Override
	public AccessoriesInteractor setConverter(UiConverter<Accessories, AccessoriesWs> converter) {
		this.converter = converter;
		// Also passes the converter into the current task; after clear the task is null and this
		// throws NullPointerException.
		task.setConverter(converter);
		return this;
	}

	@Override
	public AccessoriesTask getTask() {
		return task;
	}

	@Override
	public AccessoriesInteractor setTask(AccessoriesTask task) {
		this.task = task;
		return this;
	}

	@Override
	public TaskManager getTaskManager() {
		return taskManager;
	}

	@Override
	public AccessoriesInteractorImpl setTaskManager(TaskManager taskManager) {
		this.taskManager = taskManager;
		return this;
	}

	@Override
	public Accessories getAccessories() {
		return accessories;
	}

	@Override
	public AccessoriesInteractorImpl setAccessories(Accessories accessories) {
		this.accessories = accessories;
		return this;
	}	
}
