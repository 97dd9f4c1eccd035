/*
 * Submits a new service booking through a NewBookingServiceTask held by the TaskInteractor base
 * class and reports plain success or failure to a Callback. setBookingService must set the booking
 * data before the task runs. The Void result carries nothing, so onResultTask is left empty.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.NewBookingServiceTask;
import com.cynotia.myrenault.model.converter.NewBookingServiceWsConverter;
import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.taskmanager.ResultData;

public class NewBookServiceInteractorImpl extends TaskInteractor<Void, NewBookServiceInteractorImpl.Callback> {

    public NewBookServiceInteractorImpl() {
        super(new NewBookingServiceTask());
    }

    @Override
    public void onResultTask(ResultData<Void> resultData) {
    }

    @Override
    public void onSuccessTask() {
        // Success is reported here because the Void result has no data to deliver.
        callback.onSuccess();
    }

    @Override
    public void onErrorTask(Throwable e) {
        callback.onError((Exception) e);
    }

    public interface Callback extends TaskInteractorCallback {
        void onSuccess();

        void onError(Exception e);
    }

    /**
     * The base field resultTask is cast to the task type passed to the constructor, and a new
     * converter is created on each call.
     */
    public void setBookingService(NewBookServiceData newBookServiceData) {
        ((NewBookingServiceTask) resultTask).setBookingServiceData(newBookServiceData, new NewBookingServiceWsConverter());
    }
}
