/*
 * Sends a car's details to be added and returns the car the task reports back. The constructor
 * builds one converter from the context and hands it to the task. The caller sets the car with
 * setCarData and registers a listener so the task manager routes callbacks here. It then starts
 * the task with callCarsService. onResult stores the returned CarDetails, and onSuccess passes
 * that stored car to the listener's update-success method.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.AddCarInteractor;
import com.cynotia.myrenault.interactor.request.AddCarTask;
import com.cynotia.myrenault.model.converter.CarDetailsConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class AddCarInteractorImpl implements AddCarInteractor, TaskCallback<CarDetails> {

	private static final Class<?> TAG = AddCarInteractorImpl.class;

	private AddCarTask task;

	private TaskManager taskManager = null;

	private AddCarInteractor.OnServiceListener listener = null;

	// values for callback
	private CarDetails carDetails;
	private CarDetailsConverter converter;

	public AddCarInteractorImpl(Context context) {
		GenericApplication app = ((GenericApplication) context.getApplicationContext()); 
		taskManager = app.provideServiceManager();

		converter = new CarDetailsConverter(context);

		task = new AddCarTask(context, converter);
	}

	@Override
	public void callCarsService() {
		if (task != null) {
			task.run();
		}
	}

	@Override
	public void setCarData(CarDetails carDetails) {
		// The task is used directly, so this must come before clear and before callCarsService.
		task.setCarDetails(carDetails);
	}

	@Override
	public void registerListener(AddCarInteractor.OnServiceListener listener) {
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
	public void onResult(CarDetails data) {
		// Kept only until onSuccess forwards it; a later result replaces it.
		this.carDetails = data;
	}

	@Override
	public void cancel() {
		taskManager.cancelRequest(task);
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
		// After this, the stored result is gone and callCarsService does nothing, because the task
		// is null.
		listener = null;
		carDetails = null;
		taskManager = null;
		task = null;
	}


	private void notifyListenerSuccess(){
		if (listener != null) {
			// Passes the car stored by the last onResult; it is null if success is reported
			// without a result.
			listener.onCarUpdateSuccess(this.carDetails);
		}
	}

	private void notifyListenerError(Throwable error){
		if (listener != null) {
			listener.onCarUpdateError(error);
		}
	}

}
