/*
 * Deletes the user's account by running a DeleteAccoutTask and tells one OnServiceListener whether
 * it worked. The constructor gets the task manager from the application and builds the task
 * without a context. callDeleteAccountService runs the task, and cancel asks the manager to cancel
 * its request. The String result is only logged, so the listener is told just success or error.
 * There are two onResult methods: TaskCallback's String version logs the result, and a no-argument
 * version, also marked @Override, does nothing. clear unregisters, then nulls the manager and the
 * task.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.DeleteAccountInteractor;
import com.cynotia.myrenault.interactor.request.DeleteAccoutTask;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class DeleteAccountInteractorImpl implements DeleteAccountInteractor, TaskCallback<String> {
    private static final Class<?> TAG = DeleteAccountInteractorImpl.class;

    /**
     * StateData.
     */
    private TaskManager mTaskManager = null;
    private OnServiceListener mListener = null;

    /**
     * Variables.
     */
    private DeleteAccoutTask mTask;

    /**
     * Constructor
     *
     * @param context Context.
     */
    public DeleteAccountInteractorImpl(Context context) {
        super();

        mTaskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();

        // The task needs no context and carries no parameters, so it can run as soon as it is
        // built.
        mTask = new DeleteAccoutTask();
    }

    @Override
    public void callDeleteAccountService() {
        // After clear the task is null and the call does nothing.
        if (mTask != null) {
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

    /**
     * TaskCallback
     */
    @Override
    public void onResult(String result) {
        // The String result is only logged and never reaches the listener.
        Logger.d(TAG, "onResult");
    }

    @Override
    public void cancel() {
        // This relies on mTaskManager, so it should be called before clear.
        mTaskManager.cancelRequest(mTask);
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
     * Cycle of Life
     */
    @Override
    public void clear() {
        // The callback is unregistered before mTaskManager and mTask are nulled, because
        // unregisterListener reads both.
        unregisterListener();
        mTaskManager = null;
        mTask = null;
    }

    /**
     * Private.
     */
    private void notifyListenerSuccess() {
        // Reading the field once keeps the null check and the call on the same listener.
        OnServiceListener listener = mListener;
        if (listener != null) {
            listener.onDeleteAccountSuccess();
        }
    }

    private void notifyListenerError(Throwable e) {
        OnServiceListener listener = mListener;
        if (listener != null) {
            listener.onDeleteAccountError(e);
        }
    }

    /**
     * This no-argument override has an empty body, so implementing it has no effect on the delete
     * flow.
     */
    @Override
    public void onResult() {
    }
}
