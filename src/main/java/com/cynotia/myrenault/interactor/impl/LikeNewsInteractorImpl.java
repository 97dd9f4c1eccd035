/*
 * Changes the like state of one news item through a ChangeNewsLikeTask built with a
 * NewsOffersConverter. It reports the updated NewsOffersViewData or the error to an
 * OnServiceListener. registerListener also registers this object as the task's TaskCallback with
 * the application's task manager, and like then sets the news id and runs the task. onResult
 * stores the returned item, onSuccess passes it to the listener and onError passes the failure on.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.LikeNewsInteractor;
import com.cynotia.myrenault.interactor.request.ChangeNewsLikeTask;
import com.cynotia.myrenault.model.converter.NewsOffersConverter;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class LikeNewsInteractorImpl implements LikeNewsInteractor, TaskCallback<NewsOffersViewData> {

	private static final Class<?> TAG = LikeNewsInteractorImpl.class;
	
	//========================================================================
	//Attributes
	//========================================================================
	
	private TaskManager mTaskManager = null;
	private OnServiceListener mListener = null;
	private NewsOffersViewData resultData = null;
	
	/**
	 * One task is reused for every like call, and each call overwrites its news id before running
	 * it.
	 */
	private ChangeNewsLikeTask mTask;
	
	public LikeNewsInteractorImpl(Context context) {
		super();
		mTaskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		mTask = new ChangeNewsLikeTask(new NewsOffersConverter());
	}
	
	//========================================================================
	//Methods
	//========================================================================

	@Override
	public void like(long newsId) {
		if (mTask != null) {
			mTask.setNewsId(newsId);
			mTask.run();
		}
	}

	
	//========================================================================
	//Service interface
	//========================================================================
	
	@Override
	public void cancel(){
		// The listener is removed before the request is cancelled, so it hears neither success nor
		// error for this request.
		unregisterListener();
		if (mTaskManager != null) {
			mTaskManager.cancelRequest(mTask);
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
	public void onResult(NewsOffersViewData resultData) {
		// Stored for onSuccess. A success without a prior result passes null or the last item.
		this.resultData = resultData;
		Logger.d(TAG, "onResult"+resultData);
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
	
	/**
	 * Unregisters from the task manager, then drops the references.
	 */
	@Override
	public void clear() {
		// Once this finishes, like does nothing because mTask is null, and cancel and
		// registerListener skip the task manager.
		unregisterListener();
		mTaskManager = null;
		mTask = null;
	}
	
	private void notifyListenerSuccess() {
		if (mListener != null) {
			mListener.onLikeChangeSuccess(resultData);
		}
	}
	
	private void notifyListenerError(Throwable e) {
		if (mListener != null) {
			mListener.onLikeChangeError(e);
		}
	}
	
}
