/*
 * Sends a service booking through a BookingServiceTask owned by the TaskInteractor base.
 * setBookingService gives the booking data to the task. Here the success path, not the result
 * path, drives the callback: success calls onSuccess and failure calls onError. The void result is
 * ignored.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.BookingServiceTask;
import com.cynotia.myrenault.model.webservice.domain.booking.BookingServiceWs;
import com.cynotia.taskmanager.ResultData;

public class BookServiceInteractorImpl extends TaskInteractor<Void, BookServiceInteractorImpl.Callback> {
    BookingServiceWs bookingService;

    public BookServiceInteractorImpl() {
        super(new BookingServiceTask());
    }

    @Override
    public void onResultTask(ResultData<Void> resultData) {
    }

    @Override
    public void onSuccessTask() {
        // The callback is told of success here, since onResultTask does nothing.
        callback.onSuccess();
    }

    @Override
    public void onErrorTask(Throwable error) {
        callback.onError((Exception) error);
    }

    public void setBookingService(BookingServiceWs serviceWs) {
        ((BookingServiceTask)resultTask).setBookingServiceData(serviceWs);
    }

    public interface Callback extends TaskInteractorCallback {
        void onSuccess();

        void onError(Exception e);
    }
}
