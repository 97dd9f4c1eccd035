/*
 * Submits a service rating and tells one listener whether it succeeded. A single
 * RateServiceInteractorTask is created in the constructor, and rate puts the ServiceRatingUi on it
 * and runs it. The task returns Void, so onResult ignores its value and the success callback
 * carries no data, only the signal from onSuccess. registerListener and unregisterListener add
 * this object as the task's callback with the application TaskManager and remove it again.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ServiceVisitsRateInteractor;
import com.cynotia.myrenault.interactor.request.RateServiceInteractorTask;
import com.cynotia.myrenault.model.ui.booking.ServiceRatingUi;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class ServiceVisitsRateInteractorImpl implements ServiceVisitsRateInteractor, TaskCallback<Void> {

    private OnServiceListener listener;
    private RateServiceInteractorTask task;
    private TaskManager taskManager = null;

    public ServiceVisitsRateInteractorImpl(Context context) {
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        task = new RateServiceInteractorTask();
    }

    @Override
    public void rate(ServiceRatingUi ratingUi) {
        if (task != null) {
            // The rating object is set on the reused task before it runs, replacing any rating
            // from an earlier call.
            task.setServiceRatingUi(ratingUi);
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
    public void onSuccess() {
        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable error) {
        notifyListenerError(error);
    }

    private void notifyListenerSuccess() {
        if (listener != null) listener.onRatingSuccess();
    }

    private void notifyListenerError(Throwable throwable) {
        if (listener != null) listener.onRatingError(throwable);
    }


    /**
     * There is nothing to keep here, because a Void result can only be null.
     */
    @Override
    public void onResult(Void result) {

    }
}
