/*
 * Uploads a user photo from a content Uri and reports progress and the final result to a listener.
 * The caller sets the Uri with addUploadPhotoParams and registers a listener, so the task manager
 * routes the task's callbacks here. The caller then starts the task with
 * callCarUploadPhotoService. onResult stores the latest StatusTask. A status at taskLevel 2 tells
 * the listener that the local photo can be shown. onSuccess then passes the stored status's value
 * on as the upload result. clear nulls the task and the manager.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;
import android.net.Uri;

import com.cynotia.myrenault.interactor.AccountUploadPhotoInteractor;
import com.cynotia.myrenault.interactor.request.UploadUserPhotoTask;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class AccountUploadPhotoInteractorImpl implements AccountUploadPhotoInteractor, TaskCallback<UploadUserPhotoTask.StatusTask> {

	private static final Class<?> TAG = AccountUploadPhotoInteractorImpl.class;
	
    private UploadUserPhotoTask mTask;

    private TaskManager mTaskManager = null;
    private OnServiceListener mListener = null;
    
    // values for callback onResult
    private UploadUserPhotoTask.StatusTask mStatusTask = null;

    public AccountUploadPhotoInteractorImpl(Context context) {
    	mTaskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
    	mTask = new UploadUserPhotoTask();
    }

	@Override
	public void addUploadPhotoParams(Uri pathToSendFile) {
		// The task is used without a null check, so this must be called before clear.
		mTask.setPathToSendFile(pathToSendFile);
	}
	
	@Override
	public void callCarUploadPhotoService() {
		if (mTask != null) {
			mTask.run();
		}

	}

	@Override
	public void registerListener(OnServiceListener listener) {
		Logger.d(TAG, "registerListener");
		mListener = listener;
		if (mTaskManager != null) {
			mTaskManager.registerCallback(mTask, this);
		}
	}


	@Override
	public void unregisterListener() {
		Logger.d(TAG, "unregisterListener");
		mListener = null;
		if (mTaskManager != null) {
			mTaskManager.unregisterCallback(mTask, this);
		}
	}

	@Override
	public void cancel() {
		unregisterListener();
		mTaskManager.cancelRequest(mTask);
	}

	@Override
	public void onResult(UploadUserPhotoTask.StatusTask data) {
		Logger.d(TAG, "onResult" + data);
		mStatusTask = data;
		// Only level 2 triggers the local-photo notice. For example, a status with taskLevel 1 is
		// only stored in mStatusTask, and the listener hears nothing.
		if(data.taskLevel == 2){
			// notify that the local photo is ready to be shown
			notifyListenerLocalFileSuccess();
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
	
	public void checkStatus(){
		// Only queries the task; no listener is notified from here.
		mTask.getTaskStatus();
	}
	
	@Override
	public void clear() {
		mTaskManager = null;
		mTask = null;
	
	}

	private void notifyListenerSuccess(){
		Logger.d(TAG, "notifyListenerSuccess");
		if (mListener != null) {

			// The value comes from the status stored by the last onResult, which has to run before
			// success is reported.
			mListener.onAccountUploadPhotoSuccess(mStatusTask.value);

		}
	}

	private void notifyListenerError(Throwable error){
		Logger.d(TAG, "notifyListenerError");
		if (mListener != null) {

			mListener.onAccountUploadPhotoError(error);

		}
	}
	
	private void notifyListenerLocalFileSuccess(){
		Logger.d(TAG, "notifyListenerSuccess");
		if (mListener != null) {
			Logger.d(TAG, "onAccountUploadLocalPhotoSuccess");
			mListener.onAccountUploadLocalPhotoSuccess();

		}
	}
	
}
