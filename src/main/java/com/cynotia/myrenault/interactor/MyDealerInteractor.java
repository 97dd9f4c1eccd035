/*
 * Contract for fetching the user's dealer. addParameters takes no arguments, so the request input
 * comes from the implementation itself.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.MyDealer;

public interface MyDealerInteractor {

	void addParameters();

	void callDealer();

	void clear();

	void onResult(MyDealer dealer);

	void registerListener(OnServiceListener listener);

	void unregisterListener();

	interface OnServiceListener {

		void onMyDealerSuccess(MyDealer dealer);

		void onMyDealerError(Throwable throwable);

	}

}
