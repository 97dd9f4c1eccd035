/*
 * Downloads offers for one car id through an OffersForCarDownloaderTask built with an
 * OffersForCarConverter. It passes either the news list of the result or the error to a Callback.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.OffersForCarDownloaderTask;
import com.cynotia.myrenault.model.converter.OffersForCarConverter;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.ui.OffersForCarResult;
import com.cynotia.taskmanager.ResultData;

import java.util.List;

public class GetOffersByCarIdInteractor extends TaskInteractor<OffersForCarResult, GetOffersByCarIdInteractor.Callback> {

    public GetOffersByCarIdInteractor() {
        super(new OffersForCarDownloaderTask(new OffersForCarConverter()));
    }

    @Override
    public void onResultTask(ResultData<OffersForCarResult> result) {

        if (callback != null) {
            // Only the news list of the OffersForCarResult is forwarded, and getResultData() must
            // not be null here. Nothing is delivered when no callback is set.
            callback.onOffersForCarDownloadSuccess(result.getResultData().getNews());
        }
    }

    @Override
    public void onSuccessTask() {

    }

    @Override
    public void onErrorTask(Throwable e) {
        if (callback != null) {
            callback.onOffersForCarDownloadError((Exception) e);
        }
    }

    /**
     * Stores the car id on the inherited resultTask, which must be an OffersForCarDownloaderTask
     * for the cast to succeed.
     */
    public void setCarId(long carId) {
        ((OffersForCarDownloaderTask)resultTask).setCarId(carId);
    }

    public interface Callback extends TaskInteractorCallback {
        void onOffersForCarDownloadSuccess(List<NewsOffersViewData> list);

        void onOffersForCarDownloadError(Exception e);
    }
}
