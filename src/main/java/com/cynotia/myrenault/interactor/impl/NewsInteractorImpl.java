/*
 * Loads the details of a single news or promotion item through a LoadNewsInfoTask and forwards the
 * item or an error to a Callback. setDataForTask sets the item id and promotion type on the shared
 * task before it runs. The item arrives in onResultTask, which is where success is reported.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.LoadNewsInfoTask;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.taskmanager.ResultData;

public class NewsInteractorImpl extends TaskInteractor<NewsOffersViewData, NewsInteractorImpl.Callback> {

    public NewsInteractorImpl() {
        super(new LoadNewsInfoTask());
    }

    @Override
    public void onResultTask(ResultData<NewsOffersViewData> resultData) {
        // Success is reported here together with the data, so onSuccessTask adds nothing.
        callback.onSuccessNewsDownload(resultData.getResultData());
    }

    @Override
    public void onSuccessTask() {

    }

    @Override
    public void onErrorTask(Throwable e) {
        callback.onErrorNewsDownload((Exception) e);
    }

    public interface Callback extends TaskInteractorCallback {

        void onErrorNewsDownload(Exception e);

        void onSuccessNewsDownload(NewsOffersViewData result);
    }

    /**
     * Both values are written to the task instance the base class holds, so they apply to its next
     * run.
     */
    public void setDataForTask(long id, int promotionType) {
        LoadNewsInfoTask task = (LoadNewsInfoTask) resultTask;
        task.setId(id);
        task.setType(promotionType);
    }
}
