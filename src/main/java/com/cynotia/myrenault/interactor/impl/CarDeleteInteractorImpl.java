/*
 * Deletes a car by id and passes the car returned by the task to a listener. addParams only stores
 * the id. callCarDeleteService copies it into the task just before running it, so the id in effect
 * is the last one set before that call. onResult stores the car, and onSuccess hands it to
 * onDeleteSuccess. clear unregisters and then nulls everything. After clear, cancel and
 * callCarDeleteService do nothing because of their null checks.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.CarDeleteInteractor;
import com.cynotia.myrenault.interactor.request.CarDeleteTask;
import com.cynotia.myrenault.model.converter.CarDetailsConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class CarDeleteInteractorImpl implements CarDeleteInteractor, TaskCallback<CarDetails> {

	private static final Class<?> TAG = CarDeleteInteractorImpl.class;
	
    private CarDeleteTask mTask;

    private TaskManager mTaskManager = null;
    private OnServiceListener mListener = null;
    
    // values set before task start
    private long carId;
    
 // values for callback
    private CarDetails mCar;
    private CarDetailsConverter mConverter;

    public CarDeleteInteractorImpl(Context context) {
    	mTaskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
    	mConverter = new CarDetailsConverter(context);
        mTask = new CarDeleteTask(mConverter);
    }

	@Override
	public void addParams(long carId) {
		this.carId = carId;
	}
	
	@Override
	public void callCarDeleteService() {
		if (mTask != null) {
			// The id is copied at call time, so calling addParams after this affects only the next
			// run.
			mTask.setCarId(carId);
			mTask.run();
		}

	}

	@Override
	public void registerListener(OnServiceListener listener) {
		mListener = listener;
		if (mTaskManager != null) {
			mTaskManager.registerCallback(mTask, this);
		}
	}

	@Override
	public void unregisterListener() {
		mListener = null;
		if (mTaskManager != null) {
			mTaskManager.unregisterCallback(mTask, this);
		}
	}

	@Override
	public void onResult(CarDetails data) {
		this.mCar = data;
	}
	
	@Override
	public void clear() {
		// Unregistering comes before the manager is nulled, because unregisterListener needs the
		// manager to remove the callback.
		unregisterListener();
		mConverter = null;
		mCar = null;
		mTaskManager = null;
		mTask = null;
	
	}

	@Override
	public void cancel() {
		if (mTaskManager != null) {
			mTaskManager.cancelRequest(mTask);
		}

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

	

	private void notifyListenerSuccess(){
		if (mListener != null) {
			// Passes the car from the last onResult, or null if none arrived before success.
			mListener.onDeleteSuccess(mCar);
		}
	}

	private void notifyListenerError(Throwable error){
		if (mListener != null) {
			mListener.onDeleteError(error);
		}
	}

}
