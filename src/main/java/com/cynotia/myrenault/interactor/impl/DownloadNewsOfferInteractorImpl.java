/*
 * Marks a news or offer item as read by setting its id and type on a ReadNewsOfferTask and running
 * it; no result or callback is handled here.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.DownloadNewsOfferInteractor;
import com.cynotia.myrenault.interactor.request.ReadNewsOfferTask;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;

public class DownloadNewsOfferInteractorImpl implements DownloadNewsOfferInteractor {

    ReadNewsOfferTask task = new ReadNewsOfferTask();

    @Override
    public void invoke(long newsId, NewsOffersViewData.Type type) {
        // One task instance is shared across calls, so id and type are overwritten before every
        // run.
        task.setId(newsId);
        task.setType(type);
        task.run();
    }
}
