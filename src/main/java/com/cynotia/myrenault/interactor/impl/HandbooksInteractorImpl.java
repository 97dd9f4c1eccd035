/*
 * Loads the handbook list for one car through a HandbooksTask built with a HandbooksConverter and
 * reports it to an OnServiceListener. The caller sets the car details, registers a listener and
 * then calls loadHandbooks. Registering the listener also registers this object as the task's
 * TaskCallback with the application's task manager. onResult stores the list, onSuccess passes the
 * stored list on and onError passes the failure on. clear releases the task, converter, list and
 * task manager.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.HandbooksInteractor;
import com.cynotia.myrenault.interactor.request.HandbooksTask;
import com.cynotia.myrenault.model.converter.HandbooksConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.ui.adapters.model.HandbookItem;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.List;

public class HandbooksInteractorImpl implements HandbooksInteractor, TaskCallback<List<HandbookItem>>{

	private static final Class<?> TAG = HandbooksInteractorImpl.class;
	
	private OnServiceListener listener = null;
	private TaskManager taskManager = null;
	private List<HandbookItem> handbooks = null;
	
	private HandbooksTask task = null;
	private UiConverter<List<HandbookItem>,List<String>> converter = null;
	
	public HandbooksInteractorImpl(Context context) {
		super();
		// The cast expects the application object to be a GenericApplication; any other
		// Application type throws ClassCastException here.
		taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		converter = new HandbooksConverter(context);
		task = new HandbooksTask(converter);
	}
	
	//=====================================================================================
	//HandbooksInteractor
	//=====================================================================================

	@Override
	public void setCarDetails(CarDetails carDetails) {
		// Calls task without a null check, so this may only be used before clear, which sets task
		// to null.
		task.setCarDetails(carDetails);
	}
	
	@Override
	public void loadHandbooks() {
		if (task != null) {
			task.run();
		}
	}

	@Override
	public void registerListener(OnServiceListener listener) {
		this.listener = listener;
		if (taskManager != null) {
			taskManager.registerCallback(task, this);
		}
	}

	@Override
	public void unregisterListener() {
		this.listener = null;
		if (taskManager != null) {
			taskManager.unregisterCallback(task, this);
		}
	}

	//=====================================================================================
	//TaskCallback
	//=====================================================================================
	
	@Override
	public void onResult(List<HandbookItem> resultData) {
		Logger.d(TAG, "onResult");
		// The list is kept until onSuccess reads it. A success without a prior result passes null
		// or the previous list.
		handbooks = resultData;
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
	
	//=====================================================================================
	//Clear
	//=====================================================================================
	
	@Override
	public void clear() {
		// unregisterListener needs task and taskManager still set, so it runs before they are
		// nulled. Afterwards loadHandbooks does nothing and registerListener no longer registers.
		unregisterListener();
		taskManager = null;
		handbooks = null;
		task = null;
		converter = null;
	}
	
	//=====================================================================================
	//Private methods
	//=====================================================================================

	private void notifyListenerSuccess() {
		if (listener != null) {
			listener.onHandbooksLoadSuccess(handbooks);
		}
	}
	

	private void notifyListenerError(Throwable e) {
		if (listener != null) {
			listener.onHandbooksLoadFailure(e);
		}
	}
	
}
