/*
 * Cancels a booking by id and reports success or failure to one listener. A single
 * CancelServiceTask is built in the constructor and reused. registerListener and
 * unregisterListener attach this object to that task as its callback with the application
 * TaskManager, and detach it again. cancel records the id in a field as well as on the task,
 * because the task's result is Void and the success callback has nothing else that says which
 * booking was cancelled.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ServiceCancelInteractor;
import com.cynotia.myrenault.interactor.request.CancelServiceTask;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class ServiceCancelInteractorImpl implements ServiceCancelInteractor, TaskCallback<Void> {

    private OnServiceListener listener;
    private CancelServiceTask task;
    private TaskManager taskManager = null;
    private long id;

    public ServiceCancelInteractorImpl(Context context) {
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        this.task = new CancelServiceTask();
    }

    @Override
    public void cancel(long bookingId) {
        if (task != null) {
            // Only the most recent id is held, and onCancelSuccess reports this value.
            id = bookingId;
            task.setId(bookingId);
            task.run();
        }
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.listener = listener;
        if (taskManager != null) taskManager.registerCallback(task, this);
    }

    @Override
    public void unregisterListener() {
        listener = null;
        if (taskManager != null) taskManager.unregisterCallback(task, this);

    }

    @Override
    public void onResult(Void result) {
    }

    @Override
    public void onSuccess() {
        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable error) {
        notifyListenerError(error);
    }

    private void notifyListenerSuccess() {
        if (listener != null) listener.onCancelSuccess(id);
    }

    private void notifyListenerError(Throwable throwable) {
        if (listener != null) listener.onCancelError(throwable);
    }

}
