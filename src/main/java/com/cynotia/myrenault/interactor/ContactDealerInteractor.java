/*
 * Contract for sending a contact request to a dealer: addParameters takes the ContactDealerData,
 * callContactDealer sends it, onResult receives the ContactDealerResponse, and the one listener is
 * given that response or an error.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.ContactDealerData;
import com.cynotia.myrenault.model.ui.ContactDealerResponse;

public interface ContactDealerInteractor {
	void addParameters(ContactDealerData contactDealerData);

	void registerListener(OnServiceListener detailsServiceListener);

	void unregisterListener();

	void onResult(ContactDealerResponse contactDealerResponse);

	void callContactDealer();

	void clear();

	interface OnServiceListener {
		void onContactDealerError(Throwable throwable);

		void onContactDealerSuccess(ContactDealerResponse details);
	}
}
