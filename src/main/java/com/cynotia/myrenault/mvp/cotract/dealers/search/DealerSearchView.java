/*
 * Callbacks for the dealer search screen: a tapped dealer, the loaded service filters as list view
 * models, the outcome of choosing a new dealer, and progress.
 */
package com.cynotia.myrenault.mvp.cotract.dealers.search;

import android.content.Context;

import com.cynotia.material_ui.dialogs.RenaultDealerListAdapter;
import com.cynotia.myrenault.model.ui.MyDealer;

import java.util.List;

public interface DealerSearchView {

    void onDealerClick(MyDealer dealer);

    void onFilterLoadingSuccess(List<RenaultDealerListAdapter.RenaultDealerListViewModel> list);

    /**
     * Both failure callbacks take an int id rather than message text, so the view must resolve it
     * into text itself.
     */
    void onFilterLoadingFailure(int stringId);

    void onNewDealerFailure(int errorStringID);

    void onNewDealerSuccess(MyDealer dealer);

    void showProgress();

    void hideProgress();

    Context getViewContext();

}
