/*
 * Abstract presenter for a news or offer detail screen, declaring likes, read marking, offer info
 * download, a dealer check and offer registration with a chosen dealer.
 */
package com.cynotia.myrenault.mvp.cotract.news_offers.details;

import android.content.Context;

import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class NewsDetailPresenter extends BasePresenter {

    public abstract void onLikeClicked(long newsId);

    public abstract void onLikeOfferClicked(long id);

    public abstract void checkSelectedDealer();

    public abstract void setReadNews(long id, NewsOffersViewData.Type type);

    public abstract void downloadOfferInfo(long id);

    public abstract void registerForOffer(MyDealer dealerSelected);

    /**
     * Teardown is an empty body here, and subclasses inherit it unless they override it.
     */
    @Override
    public void onDestroy(Context context) {

    }

}
