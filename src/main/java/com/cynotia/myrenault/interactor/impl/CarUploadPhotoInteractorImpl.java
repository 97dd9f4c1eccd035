/*
 * Runs a single UploadCarPhotoTask and turns the task manager's callbacks into OnServiceListener
 * calls. addUploadPhotoParams writes car id, URI and gallery flag into the task, then
 * callCarUploadPhotoService runs it. The task reports intermediate StatusTask values through
 * onResult and completion through onSuccess or onError. The latest status is kept so onSuccess can
 * pass its value on, while a status with taskLevel 2 is forwarded immediately as a local-file
 * success.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;
import android.net.Uri;

import com.cynotia.myrenault.interactor.CarUploadPhotoInteractor;
import com.cynotia.myrenault.interactor.request.UploadCarPhotoTask;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class CarUploadPhotoInteractorImpl implements CarUploadPhotoInteractor, TaskCallback<UploadCarPhotoTask.StatusTask> {

	private static final Class<?> TAG = CarUploadPhotoInteractorImpl.class;
	
	private TaskManager mTaskManager = null;
	private OnServiceListener mListener = null;
	private UploadCarPhotoTask.StatusTask mStatusTask = null;
	/**
	 * One task instance is reused for every upload, so each call to addUploadPhotoParams
	 * overwrites the previous parameters.
	 */
	private UploadCarPhotoTask mTask;

	public CarUploadPhotoInteractorImpl(Context context) {
		// The application context must be a GenericApplication; any other type throws
		// ClassCastException here.
		this.mTaskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		mTask = new UploadCarPhotoTask();
	}

	@Override
	public void addUploadPhotoParams(long carId, Uri uri, boolean isGallery) {
		mTask.setCarId(carId);
		mTask.setPathToSendFile(uri);
		mTask.setIsGallery(isGallery);
	}

	@Override
	public void callCarUploadPhotoService() {
		if (mTask != null) {
			mTask.run();
		}
	}

	@Override
	public void registerListener(OnServiceListener listener) {
		mListener = listener;
		// Callbacks are registered against this task instance, so only results of mTask reach this
		// object.
		if (mTaskManager != null)
			mTaskManager.registerCallback(mTask, this);
	}

	@Override
	public void unregisterListener() {
		mListener = null;
		if (mTaskManager != null)
			mTaskManager.unregisterCallback(mTask, this);
	}

	/**
	 * After clear there is no task manager, so nothing is cancelled.
	 */
	@Override
	public void cancel() {
		unregisterListener();
		// Listeners are detached first, then the manager is asked to cancel the same task
		// instance.
		if (mTaskManager != null)
			mTaskManager.cancelRequest(mTask);
	}

	@Override
	public void onResult(UploadCarPhotoTask.StatusTask statusTask) {
		Logger.d(TAG, "onResult"+statusTask);
		mStatusTask = statusTask;
		// Example: a status with taskLevel 2 and value p calls onCarUploadLocalPhotoSuccess(p) at
		// once; a status of any other level is only stored and reported later by onSuccess.
		if(mStatusTask.taskLevel==2){
			notifyListenerLocalFileSuccess(mStatusTask.value);
		}
	}

	@Override
	public void onSuccess() {
		Logger.d(TAG, "onSuccess");
		notifyListenerSuccess();
	}

	@Override
	public void onError(Throwable restError) {
		Logger.d(TAG, "onError ");
		restError.printStackTrace();
		notifyListenerError(restError);
	}

	@Override
	public void clear() {
		unregisterListener();
		// unregisterListener runs before the manager is nulled because it needs the manager to
		// remove the callback.
		mTaskManager = null;
		mTask = null;
	}

	private void notifyListenerSuccess() {
		if (mListener != null) {
			// Uses the value of the last status from onResult, so onResult must have run before
			// onSuccess or mStatusTask is null here.
			mListener.onCarUploadPhotoSuccess(mStatusTask.value);
		}
	}

	private void notifyListenerError(Throwable throwable) {
		if (mListener != null) {
			mListener.onCarUploadPhotoError(throwable);
		}
	}

	private void notifyListenerLocalFileSuccess(String path){
		Logger.d(TAG, "notifyListenerSuccess");
		if(mListener!=null){
			mListener.onCarUploadLocalPhotoSuccess(path);
		}
	}
}
