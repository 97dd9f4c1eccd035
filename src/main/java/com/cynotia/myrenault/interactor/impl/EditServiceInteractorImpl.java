/*
 * Updates a booked service through an EditServiceTask and reports to a Callback. It calls
 * onSuccess once the task succeeds and onError with the failure cast to Exception.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.EditServiceTask;
import com.cynotia.myrenault.model.converter.EditServiceWsConverter;
import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.taskmanager.ResultData;

public class EditServiceInteractorImpl extends TaskInteractor<Void, EditServiceInteractorImpl.Callback> {

    public interface Callback extends TaskInteractorCallback {
        void onSuccess();
        void onError(Exception error);
    }

    public EditServiceInteractorImpl() {
        super(new EditServiceTask());
    }

    /**
     * The Void result carries nothing, so completion is reported from onSuccessTask instead.
     */
    @Override
    public void onResultTask(ResultData<Void> result) {
    }

    @Override
    public void onSuccessTask() {
        callback.onSuccess();
    }

    @Override
    public void onErrorTask(Throwable e) {
        callback.onError((Exception) e);
    }

    /**
     * Each call hands the task a new EditServiceWsConverter together with the data. The inherited
     * resultTask must be an EditServiceTask, or the cast fails.
     */
    public void setBookingService(NewBookServiceData bookingServiceData) {
        ((EditServiceTask)resultTask).setBookingServiceData(bookingServiceData, new EditServiceWsConverter());
    }
}
