/*
 * Registers the user's participation in a promotion by running a ParticipateTask and reporting
 * success or failure to a registered listener. addParameters sets the promotion id on the task,
 * callParticipate runs it, and getStatus reads the task's status from the TaskManager taken from
 * the application. Success is signalled from onSuccess and carries no data. clear unregisters and
 * drops the manager and the task; after that getStatus returns null and callParticipate does
 * nothing.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ParticipateInteractor;
import com.cynotia.myrenault.interactor.request.ParticipateTask;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatus;

public class ParticipateInteractorImpl implements ParticipateInteractor, TaskCallback<ResultData<Void>> {

    private static final String TAG = "ParticipateInteractorImpl";
    private OnParticipateListener mListener = null;
    private TaskManager mTaskManager = null;
    private ParticipateTask mTask = null;

    public ParticipateInteractorImpl(Context context) {
        mTaskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
        mTask = new ParticipateTask();
    }

    @Override
    public void addParameters(long newsId) {
        // Call this before callParticipate so the task carries the promotion id.
        mTask.setPromotionId(newsId);
    }

    @Override
    public void callParticipate() {
        if(mTask != null) {
            mTask.run();
        }
    }

    @Override
    public void registerListener(OnParticipateListener listener) {
        mListener = listener;
        if(mTaskManager != null) {
            mTaskManager.registerCallback(mTask, this);
        }
    }

    @Override
    public void unregisterListener() {
        mListener = null;

        // With no manager, only the listener is cleared.
        if(mTaskManager != null) {
            mTaskManager.unregisterCallback(mTask, this);
        }
    }

    @Override
    public void onResult(ResultData<Void> resultData) {

    }

    @Override
    public void onResult(Void result) {
        // Only logs; the listener is told of success from onSuccess.
        Logger.d(TAG, "onResult");
    }

    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess");

        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable ex) {
        // Errors are forwarded unchanged and, unlike results and success, are not logged.
        notifyListenerError(ex);
    }

    private void notifyListenerSuccess() {
        if(mListener != null) {
            mListener.onParticipateSuccess();
        }
    }

    private void notifyListenerError(Throwable exception) {
        if(mListener != null) {
            mListener.onParticipateError(exception);
        }
    }

    @Override
    public TaskStatus getStatus() {
        // Returns null once clear has run, so callers must handle a null status.
        if(mTaskManager != null && mTask != null) {
            return mTaskManager.checkExecutionStatus(mTask);
        }
        return null;
    }

    @Override
    public void clear() {
        // Unregistering runs before the fields are nulled, because unregisterListener needs
        // mTaskManager and mTask.
        unregisterListener();
        mTaskManager = null;
        mTask = null;
    }
}
