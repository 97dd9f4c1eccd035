/*
 * Calls a logout service through a task and reports success or failure to a registered listener.
 * The TaskManager comes from the application object at construction, and registerListener and
 * unregisterListener pair the listener with the task's registration. The task's string result is
 * only logged, and the listener receives an empty string on success. clear unregisters and drops
 * both the manager and the task, after which callLogoutService does nothing.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.LogoutInteractor;
import com.cynotia.myrenault.interactor.request.LogoutTask;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class LogoutInteractorImpl implements LogoutInteractor, TaskCallback<String> {

    private static final Class<?> TAG = LogoutInteractorImpl.class;
    private TaskManager mTaskManager = null;
    private OnServiceListener mListener = null;
    private LogoutTask mTask;

    public LogoutInteractorImpl(Context context) {
        // The context's application context must be a GenericApplication for this cast to succeed.
        mTaskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
        mTask = new LogoutTask();
    }

    @Override
    public void callLogoutService() {
        // mTask is null only after clear, and the call is then skipped.
        if(mTask != null) {
            mTask.run();
        }
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        mListener = listener;
        // mTaskManager is null only after clear; only the listener field changes then.
        if(mTaskManager != null) {
            mTaskManager.registerCallback(mTask, this);
        }
    }

    @Override
    public void unregisterListener() {
        mListener = null;
        if(mTaskManager != null) {
            mTaskManager.unregisterCallback(mTask, this);
        }
    }

    @Override
    public void cancel() {
        mTaskManager.cancelRequest(mTask);
    }

    @Override
    public void onResult(String result) {
        Logger.d(TAG, "onResult");
    }

    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess");

        // Success is reported from onSuccess, not from onResult.
        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable ex) {
        Logger.d(TAG, "onError");

        notifyListenerError(ex);
    }

    @Override
    public void clear() {
        // Unregistering runs first, while mTaskManager and mTask still hold their values, so the
        // manager can remove the callback for this task.
        unregisterListener();
        mTaskManager = null;
        mTask = null;
    }

    private void notifyListenerSuccess() {
        if(mListener != null) {
            // The listener gets an empty string, not the task's result, which onResult only logs.
            mListener.onLogoutSuccess("");
        }
    }

    private void notifyListenerError(Throwable exception) {
        if(mListener != null) {
            mListener.onLogoutError(exception);
        }
    }
}
