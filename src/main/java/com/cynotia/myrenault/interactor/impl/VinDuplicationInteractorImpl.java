/*
 * Runs a VIN duplication check on the server with a VinDuplicationTask built from AccountData, and
 * reports the raw VinDuplicationWs response to an OnServiceListener. The task manager from the
 * application calls back here. onResult stores the response, and onSuccess then delivers it.
 * getStatus asks the manager about this task, and clear unregisters the callback and drops the
 * manager and the task.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.VinDuplicationInteractor;
import com.cynotia.myrenault.interactor.request.VinDuplicationTask;
import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.myrenault.model.webservice.domain.VinDuplicationWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatus;

public class VinDuplicationInteractorImpl implements VinDuplicationInteractor, TaskCallback<VinDuplicationWs> {


    private static final Class<?> TAG = VinDuplicationInteractorImpl.class;

    private OnServiceListener mListener = null;

    private TaskManager mTaskManager = null;
    private VinDuplicationTask mTask = null;
    /**
     * The response is kept as the web-service object and is not converted; it is held from
     * onResult until onSuccess delivers it.
     */
    private VinDuplicationWs mVinDuplicationWs = null;


    public VinDuplicationInteractorImpl(Context context) {
        mTaskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        this.mTask = new VinDuplicationTask(context);
    }


    @Override
    public void addParameters(AccountData data) {
        // The account data is handed to the task and is only read when callVinDuplication runs it.
        mTask.addAccountData(data);
    }


    @Override
    public void callVinDuplication() {
        // After clear, mTask is null and the call does nothing.
        if (mTask != null) {
            mTask.run();
        }
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.mListener = listener;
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
    public void onResult(VinDuplicationWs result) {
        Logger.d(TAG, "onResult");
        this.mVinDuplicationWs = result;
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
        // With no listener registered, the stored response stays in the field and no one is told.
        if (mListener != null)
            mListener.onVinDuplicationSuccess(mVinDuplicationWs);
    }

    private void notifyListenerError(Throwable e) {
        if (mListener != null)
            mListener.onVinDuplicationError((Exception) e);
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
