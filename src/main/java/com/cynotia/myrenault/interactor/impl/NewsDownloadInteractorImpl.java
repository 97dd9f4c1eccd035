/*
 * Downloads a page of news offers through a NewsDownloaderTask and forwards the list to a
 * callback, choosing an overload by page number. setPage sets the page on the shared task before
 * it runs. Everything a caller needs arrives in onResultTask, so onSuccessTask is left empty.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.NewsDownloaderTask;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.taskmanager.ResultData;

import java.util.List;

public class NewsDownloadInteractorImpl extends TaskInteractor<NewsDownloaderTask.Result, NewsDownloadInteractorImpl.NewsDownloadInteractorCallback> {

    public NewsDownloadInteractorImpl() {
        super(new NewsDownloaderTask());
    }

    @Override
    public void onResultTask(ResultData<NewsDownloaderTask.Result> resultData) {
        // A page above zero selects the overload that carries the page: page 3 calls
        // onNewsDownloadSuccess(news, 3), while page 0 or below calls onNewsDownloadSuccess(news).
        if(resultData.getResultData().getPage() > 0) {
            callback.onNewsDownloadSuccess(resultData.getResultData().getNews(), resultData.getResultData().getPage());
        } else {
            callback.onNewsDownloadSuccess(resultData.getResultData().getNews());
        }
    }

    @Override
    public void onSuccessTask() { }

    @Override
    public void onErrorTask(Throwable e) {
        // The Throwable is cast to Exception to match the callback's parameter type.
        callback.onNewsDownloadError((Exception)e);
    }

    public interface NewsDownloadInteractorCallback extends TaskInteractorCallback {
        void onNewsDownloadSuccess(List<NewsOffersViewData> news, int page);
        void onNewsDownloadSuccess(List<NewsOffersViewData> news);
        void onNewsDownloadError(Exception e);
    }

    /**
     * The page is stored on the task held by the base class and applies to its next run.
     */
    public void setPage(int page) {
        ((NewsDownloaderTask)resultTask).setPage(page);
    }
}
