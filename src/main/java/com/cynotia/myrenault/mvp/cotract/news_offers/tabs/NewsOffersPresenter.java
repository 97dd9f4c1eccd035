/*
 * Abstract presenter for one news/offers tab. Subclasses load the first data set, load further
 * pages, or load the offers for a single car id.
 */
package com.cynotia.myrenault.mvp.cotract.news_offers.tabs;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class NewsOffersPresenter extends BasePresenter {
    private static final Class<?> TAG = NewsOffersPresenter.class;

    public abstract void loadOffersForCar(long carId);

    public abstract void loadData();

    public abstract void loadNextData();

}
