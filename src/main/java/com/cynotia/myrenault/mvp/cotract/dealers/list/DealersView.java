/*
 * Callbacks for a dealer list screen: loading results or failure text, progress, connectivity
 * changes, filtering by service ids, and a Context.
 */
package com.cynotia.myrenault.mvp.cotract.dealers.list;

import android.content.Context;

import com.cynotia.myrenault.model.ui.MyDealer;

import java.util.List;

public interface DealersView {

    void onLoadingSuccess(List<MyDealer> dealers);

    void onLoadingFailure(String details);

    void showProgress();

    void hideProgress();

    void onConnected();

    void onDisconnected();

    void filterDealers(List<String> servicesId);

    Context getViewContext();
}
