/*
 * Loads the news and offers list, either as a general feed or as the offers for one car, and
 * pushes the results to the list view. Each load started by loadData or loadOffersForCar shows
 * progress first; both interactors are registered on resume and unregistered on pause, and both
 * report back through the callbacks here. An empty general feed switches the view to its empty
 * state, while a non-empty one hides it and delivers the items. loadNextData invokes the same
 * general download again without showing progress.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.impl.GetOffersByCarIdInteractor;
import com.cynotia.myrenault.interactor.impl.NewsDownloadInteractorImpl;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.cotract.news_offers.tabs.NewsOffersPresenter;
import com.cynotia.myrenault.mvp.cotract.news_offers.tabs.NewsOffersView;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

import java.util.List;

public class NewsOffersPresenterImpl extends NewsOffersPresenter implements
        NewsDownloadInteractorImpl.NewsDownloadInteractorCallback, GetOffersByCarIdInteractor.Callback {

    private static final Class<?> TAG = NewsOffersPresenter.class;

    private NewsDownloadInteractorImpl newsDownloadInteractor = new NewsDownloadInteractorImpl();
    private GetOffersByCarIdInteractor offersByCarIdInteractor = new GetOffersByCarIdInteractor();
    private boolean loading = false;
    private NewsOffersView newsView = null;

    public NewsOffersPresenterImpl(NewsOffersView newsView) {
        this.newsView = newsView;
    }

    @Override
    public void loadData() {
        Logger.d(TAG, "loadNewsOffers");
        newsView.showProgress();
        this.newsDownloadInteractor.invoke();
    }

    @Override
    public void loadOffersForCar(long id) {
        Logger.d(TAG, "loadNewsOffers");
        newsView.showProgress();
        // The car id must be set before invoke, which downloads using it.
        this.offersByCarIdInteractor.setCarId(id);
        this.offersByCarIdInteractor.invoke();
    }

    @Override
    public void loadNextData() {
        // Unlike loadData, this shows no progress indicator.
        this.newsDownloadInteractor.invoke();
        loading = true;
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        newsDownloadInteractor.register(context, this);
        offersByCarIdInteractor.register(context, this);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        newsDownloadInteractor.unregister(context);
        offersByCarIdInteractor.unregister(context);
    }

    @Override
    public void onDestroy(Context context) {
        newsView = null;
    }


    @Override
    public void onNewsDownloadSuccess(List<NewsOffersViewData> data) {
        // An empty result shows the empty view rather than an empty list.
        if (Collections.isEmpty(data)) {
            newsView.showEmptyView();
        } else {
            newsView.hideEmptyView();
            newsView.onSuccess(data);
        }
    }

    @Override
    public void onNewsDownloadSuccess(List<NewsOffersViewData> data, int totalPagesValue) {
        // The page count is not used; the data is handled like a single download.
        onNewsDownloadSuccess(data);
    }

    @Override
    public void onOffersForCarDownloadSuccess(List<NewsOffersViewData> data) {
        // Car offers go straight to the view without the empty-state handling used for the general
        // feed.
        if (newsView != null)
            newsView.onSuccess(data);
    }

    @Override
    public void onOffersForCarDownloadError(Exception e) {
        if (newsView != null) {
            // Progress is hidden before the error is shown, so the indicator from the load does
            // not stay up.
            newsView.hideProgress();
            newsView.onError(ErrorMessageFactory.createMessage(e));
        }
    }

    @Override
    public void onNewsDownloadError(Exception e) {
        if (newsView != null) {
            newsView.hideProgress();
            newsView.onError(ErrorMessageFactory.createMessage(e));
        }
    }

}
