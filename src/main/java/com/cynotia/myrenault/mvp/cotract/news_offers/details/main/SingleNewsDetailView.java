/*
 * Receives the result of downloading one news item: its view data on success, or the Exception on
 * failure.
 */
package com.cynotia.myrenault.mvp.cotract.news_offers.details.main;

import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface SingleNewsDetailView extends BaseView {

    void onErrorNewsDownload(Exception error);

    void onSuccessNewsDownload(NewsOffersViewData viewData);
}
