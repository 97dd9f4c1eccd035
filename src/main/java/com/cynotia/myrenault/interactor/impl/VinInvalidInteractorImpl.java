/*
 * Sends car details to the server through a VinInvalidTask, whose CarDetailsConverter is built
 * here, and reports the VinInvalidWs response to an OnServiceListener. The task manager from the
 * application calls back here. onResult stores the response, and onSuccess then passes it on,
 * while onError forwards the error as an Exception. getStatus asks the manager how this task is
 * running, and clear unregisters the callback and drops the manager and the task.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.VinInvalidInteractor;
import com.cynotia.myrenault.interactor.request.VinInvalidTask;
import com.cynotia.myrenault.model.converter.CarDetailsConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.webservice.domain.VinInvalidWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatus;

public class VinInvalidInteractorImpl implements VinInvalidInteractor, TaskCallback<VinInvalidWs> {


    private static final Class<?> TAG = VinInvalidInteractorImpl.class;

    private OnServiceListener mListener = null;

    private TaskManager mTaskManager = null;
    private VinInvalidTask mTask = null;
    /**
     * Holds the response from onResult until onSuccess delivers it; clear leaves it in place.
     */
    private VinInvalidWs mVinInvalidWs = null;

    public VinInvalidInteractorImpl(Context context) {
        mTaskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        mTask = new VinInvalidTask(context, new CarDetailsConverter(context));
    }

    @Override
    public void addParameters(CarDetails data) {
        // The details are given to the task and are only read when callVinInvalid runs it.
        mTask.addData(data);
    }

    @Override
    public void callVinInvalid() {
        if (mTask != null) mTask.run();
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.mListener = listener;
        // Registering is tied to the current mTask, so after clear nothing is registered again,
        // because mTask is null.
        if (mTaskManager != null)
            mTaskManager.registerCallback(mTask, this);
    }

    @Override
    public void unregisterListener() {
        this.mListener = null;

        if (mTaskManager != null)
            mTaskManager.unregisterCallback(mTask, this);
    }

    @Override
    public void onResult(VinInvalidWs result) {
        Logger.d(TAG, "onResult");
        this.mVinInvalidWs = result;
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

    private void notifyListenerSuccess() {
        if (mListener != null)
            mListener.onVinInvalidSuccess(mVinInvalidWs);
    }

    private void notifyListenerError(Throwable e) {
        // The throwable is cast because the listener's error method takes an Exception.
        if (mListener != null)
            mListener.onVinInvalidError((Exception) e);
    }

    @Override
    public TaskStatus getStatus() {
        // Returns null when the manager or the task is missing, for example after clear.
        if (mTaskManager != null && mTask != null)
            return mTaskManager.checkExecutionStatus(mTask);

        return null;
    }

    @Override
    public void clear() {
        unregisterListener();
        mTaskManager = null;
        mTask = null;
    }

}
