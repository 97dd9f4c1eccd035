/*
 * Fetches the user's dealer details through a task and delivers them to a registered listener.
 * onResult stores the dealer and onSuccess passes that stored value, so the listener sees whatever
 * the latest onResult set, or null if none arrived. The TaskManager is taken from the application
 * at construction, and listener and task registration happen together. clear unregisters, then
 * drops manager, dealer and task, so later callDealer calls do nothing.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.MyDealerInteractor;
import com.cynotia.myrenault.interactor.request.MyDealerDetailsTask;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class MyDealerInteractorImpl implements MyDealerInteractor, TaskCallback<MyDealer> {

    private static final Class<?> TAG = MyDealerInteractorImpl.class;
    private OnServiceListener mListener = null;
    private TaskManager mTaskManager = null;
    private MyDealerDetailsTask mTask = null;
    /**
     * Set by onResult, read by onSuccess, and reset to null by clear.
     */
    private MyDealer mDealer = null;

    public MyDealerInteractorImpl(Context context) {
        mTaskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        // The task is built with the caller's context rather than the application context.
        mTask = new MyDealerDetailsTask(context);
    }

    @Override
    public void addParameters() {

    }

    @Override
    public void callDealer() {
        // Skipped after clear, when the task is null.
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

    @Override
    public void onResult(MyDealer result) {
        Logger.d(TAG, "onResult");

        // Kept until onSuccess so the success signal and the data reach the listener in one call.
        mDealer = result;
    }

    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess");

        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable ex) {
        Logger.d(TAG, "onError");

        notifyListenerError(ex);
    }

    private void notifyListenerSuccess() {
        if (mListener != null) {
            mListener.onMyDealerSuccess(mDealer);
        }
    }

    private void notifyListenerError(Throwable exception) {
        if (mListener != null) {
            mListener.onMyDealerError(exception);
        }
    }

    @Override
    public void clear() {
        // Must run before mTaskManager and mTask are nulled, because unregisterListener needs both
        // to remove this callback.
        unregisterListener();
        mTaskManager = null;
        mDealer = null;
        mTask = null;
    }
}
