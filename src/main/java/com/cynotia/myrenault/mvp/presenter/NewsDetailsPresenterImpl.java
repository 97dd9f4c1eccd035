/*
 * Loads a single news item for its detail screen through one news interactor and forwards the
 * result to the view. The caller sets the item id and source with setDataForTask and then calls
 * load; the listener is attached in onStart and detached in onStop. onDestroy drops both the
 * interactor and the view, after which load and setDataForTask do nothing and any late callback is
 * ignored.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.impl.NewsInteractorImpl;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.cotract.news_offers.details.main.NewsDetailsPresenter;
import com.cynotia.myrenault.mvp.cotract.news_offers.details.main.SingleNewsDetailView;

public class NewsDetailsPresenterImpl extends NewsDetailsPresenter implements NewsInteractorImpl.Callback {

    private NewsInteractorImpl downloadOfferInfoInteractor = new NewsInteractorImpl();
    private SingleNewsDetailView view = null;

    public NewsDetailsPresenterImpl(SingleNewsDetailView view) {
        this.view = view;
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        downloadOfferInfoInteractor.register(context, this);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        downloadOfferInfoInteractor.unregister(context);
    }

    @Override
    public void onDestroy(Context context) {
        // With the interactor null, load and setDataForTask become no-ops because both check it
        // first.
        this.downloadOfferInfoInteractor = null;
        this.view = null;
    }

    @Override
    public void load() {
        if (this.downloadOfferInfoInteractor != null) {
            this.downloadOfferInfoInteractor.invoke();
        }
    }

    @Override
    public void setDataForTask(long id, int source) {
        if (this.downloadOfferInfoInteractor != null) {
            this.downloadOfferInfoInteractor.setDataForTask(id, source);
        }
    }

    @Override
    public void onSuccessNewsDownload(NewsOffersViewData newsOffersViewData) {
        if (view != null) {
            // The view is null after onDestroy, so results arriving later are dropped.
            view.onSuccessNewsDownload(newsOffersViewData);
        }
    }

    @Override
    public void onErrorNewsDownload(Exception e) {
        if (view != null) {
            view.onErrorNewsDownload(e);
        }
    }
}
