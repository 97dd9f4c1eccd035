/*
 * Books an offer for a list of cars through the TaskInteractor base and a BookOfferTask. Before
 * the task runs, setOfferId and setCarsForBook pass the offer id and the cars to the task. The
 * string result goes to onOfferBooked and errors go to onOfferBookingError. onSuccessTask is
 * empty, so the booking is reported only through the result.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.BookOfferTask;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.taskmanager.ResultData;

import java.util.List;

public class BookOfferInteractor extends TaskInteractor<String, BookOfferInteractor.BookOfferCallback> {

    public BookOfferInteractor() {
        super(new BookOfferTask());
    }

    @Override
    public void onSuccessTask() {
    }

    @Override
    public void onResultTask(ResultData<String> resultData) {
        // The response string is taken from ResultData and passed on unchanged.
        callback.onOfferBooked(resultData.getResultData());
    }

    @Override
    public void onErrorTask(Throwable error) {
        callback.onOfferBookingError((Exception) error);
    }

    public void setOfferId(long offerId) {
        ((BookOfferTask) resultTask).setOfferForBook(offerId);
    }

    public void setCarsForBook(List<CarDetails> carsForBook) {
        ((BookOfferTask) resultTask).setCarsForBook(carsForBook);
    }

    public interface BookOfferCallback extends TaskInteractorCallback {
        void onOfferBooked(String response);

        void onOfferBookingError(Exception e);
    }
}
