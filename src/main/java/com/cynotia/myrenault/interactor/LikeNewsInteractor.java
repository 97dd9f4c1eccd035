/*
 * Contract for changing the like state of a news item by id. Success returns the updated
 * NewsOffersViewData.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.NewsOffersViewData;

public interface LikeNewsInteractor {

	void like(long id);

	void clear();

	void cancel();

	void registerListener(OnServiceListener listener);

	void unregisterListener();

	interface OnServiceListener {

		void onLikeChangeSuccess(NewsOffersViewData result);

		void onLikeChangeError(Throwable throwable);

	}

}
