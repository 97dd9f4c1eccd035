/*
 * Callbacks for the news detail screen: display data with its liked state, dealer selection,
 * progress, info messages, and offer details from DownloadOfferInfoInteractor.
 */
package com.cynotia.myrenault.mvp.cotract.news_offers.details;

import com.cynotia.myrenault.interactor.DownloadOfferInfoInteractor;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface NewsDetailView extends BaseView {
    void setData(NewsOffersViewData rdata, boolean isLiked);

    void selectYourDealer();

    void hideProgress();

    void showProgress();

    void showInfo(String message);

    void setOfferInfo(DownloadOfferInfoInteractor.ResultOfferInfo data);
}
