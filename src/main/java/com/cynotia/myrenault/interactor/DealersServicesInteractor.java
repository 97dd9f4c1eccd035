/*
 * Contract for loading dealer services for a region as view models from the dealer list dialog
 * adapter: addParameters takes a Context and the region, callDealersServices starts the request,
 * onResult receives the rows, and the listener gets them or an error.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.material_ui.dialogs.RenaultDealerListAdapter;

import java.util.List;

public interface DealersServicesInteractor {
	void addParameters(Context context, String region);

	void registerListener(OnServiceListener dealersServicesListener);

	void unregisterListener();

	void onResult(List<RenaultDealerListAdapter.RenaultDealerListViewModel> results);

	void callDealersServices();

	void clear();

	interface OnServiceListener {
		void onDealerServicesError(Throwable throwable);

		void onDealerServicesSuccess(List<RenaultDealerListAdapter.RenaultDealerListViewModel> servicesDetails);
	}
}
