/*
 * Abstract presenter for the screen that hosts the news/offers tabs. It receives its pager adapter
 * from outside through a setter and exposes one data-loading entry point.
 */
package com.cynotia.myrenault.mvp.cotract.news_offers.tabs.main;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;
import com.cynotia.myrenault.ui.adapters.NewsOffersPagerAdapter;

public abstract class NewsOffersMainPresenter extends BasePresenter {
    private static final Class<?> TAG = NewsOffersMainPresenter.class;

    public abstract void loadData();

    public abstract void setNewsOffersPagerAdapter(NewsOffersPagerAdapter adapter);

}
