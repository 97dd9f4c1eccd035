/*
 * Deletes a car's photo by car id and passes the string the task returns to a listener.
 * addDeletePhotoParams sets the id on the task at once. The listener is registered so the manager
 * routes callbacks here, and callCarDeletePhotoService runs the task. onResult stores the returned
 * address, and onSuccess forwards it to onCarDeletePhotoSuccess. Errors go to
 * onCarDeletePhotoError. clear and cancel unregister first, so a dropped listener hears nothing
 * more.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.CarDeletePhotoInteractor;
import com.cynotia.myrenault.interactor.request.DeleteCarPhotoTask;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class CarDeletePhotoInteractorImpl implements CarDeletePhotoInteractor, TaskCallback<String> {

	private static final Class<?> TAG = CarDeletePhotoInteractorImpl.class;
	
    private DeleteCarPhotoTask task;

    private TaskManager taskManager = null;
    private OnServiceListener listener = null;

    // values for callback onResult
    private String newPhotoAdress = "";

    public CarDeletePhotoInteractorImpl(Context context) {
    	taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
        task = new DeleteCarPhotoTask();
    }

    @Override
	public void addDeletePhotoParams(long carId) {
		// Sets the id on the task directly, so this must be called before clear.
		task.setCarId(carId);
	}

	@Override
	public void callCarDeletePhotoService() {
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
		listener = null;
		if (taskManager != null) {
			taskManager.unregisterCallback(task, this);
		}
	}

	@Override
	public void cancel() {
		// Unregistering first makes the notify methods find no listener, so the cancelled request
		// reports nothing.
		unregisterListener();
		if (taskManager != null) {
			taskManager.cancelRequest(task);
		}
	}

	@Override
	public void onResult(String data) {
		newPhotoAdress = data;
		Logger.d(TAG, "onResult" + data);
	}

	@Override
	public void onSuccess() {
		Logger.d(TAG, "onSuccess");
		notifyListenerSuccess();
	}

	@Override
	public void onError(Throwable error) {
		Logger.d(TAG, "onError");
		notifyListenerError(error);

	}

	

	@Override
	public void clear() {
		// After clear, calling the service and registering callbacks do nothing, because the task
		// and manager are null. The callback is unregistered first.
		unregisterListener();
		taskManager = null;
		task = null;
	}

	private void notifyListenerSuccess(){
		if (listener != null) {

			// Forwards the address from the last onResult, or the field's starting value if none
			// came.
			listener.onCarDeletePhotoSuccess(newPhotoAdress);

		}
	}

	private void notifyListenerError(Throwable error){
		if (listener != null) {

			listener.onCarDeletePhotoError(error);

		}
	}

	@Override
	public void onResultService(String result) {
	}

}
