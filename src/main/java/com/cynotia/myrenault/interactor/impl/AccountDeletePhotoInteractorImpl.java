/*
 * Deletes the user's photo through a task and passes the outcome to one registered listener. The
 * constructor takes the task manager from the application object and creates a single task.
 * registerListener stores the listener and asks the manager to route that task's callbacks to this
 * object. onResult keeps the returned address, and onSuccess later hands it to the listener, so a
 * result that arrives before success is the one reported. If no result arrives first, the field's
 * starting value is passed on. clear drops the task and manager, and the object is not reused
 * after that.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.AccountDeletePhotoInteractor;
import com.cynotia.myrenault.interactor.request.DeleteUserPhotoTask;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class AccountDeletePhotoInteractorImpl implements AccountDeletePhotoInteractor, TaskCallback<String> {

	private static final Class<?> TAG = AccountDeletePhotoInteractorImpl.class;
	
    private DeleteUserPhotoTask mTask;

    private TaskManager mTaskManager = null;
    private OnServiceListener mListener = null;

    // values for callback
    private String mNewPhotoAdress = "";

    public AccountDeletePhotoInteractorImpl(Context context) {
    	// The application context must be a GenericApplication, or this cast throws
    	// ClassCastException.
    	mTaskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
        mTask = new DeleteUserPhotoTask();
    }


    @Override
	public void callCarDeletePhotoService() {
		if (mTask != null) {
			mTask.run();
		}
	}

	@Override
	public void registerListener(OnServiceListener listener) {
		mListener = listener;
		if (mTaskManager != null) {
			// The null check turns this call into a no-op once clear has nulled the manager.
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
	public void cancel() {
		// The listener is dropped before the request is cancelled, so notifyListenerSuccess and
		// notifyListenerError find it null and forward nothing for the cancelled request.
		unregisterListener();
		mTaskManager.cancelRequest(mTask);
	}

	@Override
	public void onResult(String data) {
		// this photo adress is passed to the listener when the delete photo task succeeds
		mNewPhotoAdress = data;
		Logger.d(TAG, "onResult" + data);
	}

	@Override
	public void onSuccess() {
		Logger.d(TAG, "onSuccess");
		// Forwards whatever address onResult stored last.
		notifyListenerSuccess();
	}

	@Override
	public void onError(Throwable error) {
		Logger.d(TAG, "onError");
		notifyListenerError(error);

	}

	@Override
	public void clear() {
		// After clear, running the task and registering callbacks both do nothing, because the
		// task and manager are null. The callback is unregistered first.
		unregisterListener();
		mTaskManager = null;
		mTask = null;
	}

	private void notifyListenerSuccess(){
		if (mListener != null) {
			
			mListener.onAccountDeletePhotoSuccess(mNewPhotoAdress);

		}
	}

	private void notifyListenerError(Throwable error){
		if (mListener != null) {

			mListener.onAccountDeletePhotoError(error);

		}
	}

}
