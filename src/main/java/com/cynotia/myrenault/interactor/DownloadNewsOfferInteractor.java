/*
 * Contract for downloading a news offer identified by its id and type.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.NewsOffersViewData;

public interface DownloadNewsOfferInteractor {
	void invoke(long offerId, NewsOffersViewData.Type type);
}
