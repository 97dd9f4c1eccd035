/*
 * Callbacks a news/offers tab screen gives its presenter: progress, empty and error states, and
 * delivery of result lists. The first page and later pages arrive through separate methods.
 */
package com.cynotia.myrenault.mvp.cotract.news_offers.tabs;

import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.view.BaseView;

import java.util.List;

public interface NewsOffersView extends BaseView {

    void onError(int connectionState);

    void showEmptyView();

    void hideEmptyView();

    void showErrorView();

    void hideProgress();

    void showProgress();

    void onSuccess(List<NewsOffersViewData> dataList);

    /**
     * This is kept apart from onSuccess, so the view can handle a later page differently from the
     * first result list.
     */
    void onSuccessNextPage(List<NewsOffersViewData> dataList);

    @Override
    void onGoToOnline();
}
