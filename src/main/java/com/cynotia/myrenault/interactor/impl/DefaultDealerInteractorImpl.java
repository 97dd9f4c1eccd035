/*
 * Sets a dealer as the default by running a DefaultDealerTask, and tells one OnServiceListener
 * whether the change worked. The constructor takes the task manager from the application and
 * builds the task, which needs no context. addDealerId sets the dealer id and returns this
 * interactor, so a call such as addDealerId(id).callDefaultDealer() sets the id and runs the task.
 * The Boolean from onResult is only logged, so onSuccess alone decides what the listener hears,
 * and it passes no value. clear unregisters and nulls the manager and the task.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.DefaultDealerInteractor;
import com.cynotia.myrenault.interactor.request.DefaultDealerTask;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class DefaultDealerInteractorImpl implements DefaultDealerInteractor, TaskCallback<Boolean> {

    private static final Class<?> TAG = DefaultDealerInteractorImpl.class;

    /**
     * StateData
     */
    private OnServiceListener listener = null;

    /**
     * Task
     */
    private TaskManager taskManager;
    private DefaultDealerTask task;

    /**
     * Constructor
     *
     * @param context Context
     */
    public DefaultDealerInteractorImpl(Context context) {
        super();

        this.taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        // This task is built without a context, unlike the tasks in the other interactors.
        this.task = new DefaultDealerTask();
    }

    /**
     * Interactor
     */
    @Override
    public DefaultDealerInteractor addDealerId(String dealerId) {
        task.setDealerId(dealerId);
        // Returning this enables chaining; a call after clear throws, because task is null by
        // then.
        return this;
    }

    @Override
    public void callDefaultDealer() {
        // The task is null after clear, and that case is skipped.
        if (task != null) {
            task.run();
        }
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.listener = listener;

        if (taskManager != null) {
            taskManager.registerCallback(task, this);
        }
    }

    @Override
    public void unregisterListener() {
        this.listener = null;

        if (taskManager != null) {
            taskManager.unregisterCallback(task, this);
        }
    }

    /**
     * TaskCallback
     */
    @Override
    public void onResult(Boolean result) {
        // The Boolean result is ignored, so the listener learns only success or failure, never
        // this value.
        Logger.d(TAG, "onResult");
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

    /**
     * Listener
     */
    private void notifyListenerSuccess() {
        OnServiceListener listener = this.listener;
        if (listener != null) {
            // No data is sent: success alone means the default dealer was changed.
            listener.onChangeDealerSuccess();
        }
    }

    private void notifyListenerError(Throwable cause) {
        OnServiceListener listener = this.listener;
        if (listener != null) {
            listener.onChangeDealerError(cause);
        }
    }

    /**
     * Cycle of Life
     */
    @Override
    public void clear() {
        // unregisterListener runs while taskManager and task are still set, since it needs both to
        // remove the callback.
        unregisterListener();

        this.taskManager = null;
        this.task = null;
    }
}
