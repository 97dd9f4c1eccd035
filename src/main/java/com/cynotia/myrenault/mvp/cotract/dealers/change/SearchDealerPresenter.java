/*
 * Abstract presenter for changing the user's dealer: it loads service filters, records which
 * filters were selected, and handles choosing a new dealer.
 */
package com.cynotia.myrenault.mvp.cotract.dealers.change;

import com.cynotia.material_ui.dialogs.RenaultDealerListAdapter;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

import java.util.List;

public abstract class SearchDealerPresenter extends BasePresenter {

    public SearchDealerPresenter() {
        super();
    }

    public abstract void loadFilters();

    public abstract void setSelectedServices (List<RenaultDealerListAdapter.RenaultDealerListViewModel> selectedServices);

    public abstract void setNewDealer(MyDealer dealer);

    /**
     * This takes no argument, so the dealer it confirms must come from state stored earlier, such
     * as by setNewDealer or setCurrentDealer.
     */
    public abstract void setNewDealerConfirmed();

    public abstract int[] getItemsToSelect();
    public abstract MyDealer getCurrentDealer();

    public abstract void setCurrentDealer(MyDealer dealer);

    /**
     * Turns the selected filter view models into their id strings, which can then be passed on as
     * a services-id list.
     */
    public abstract List<String> getFiltersIds(List<RenaultDealerListAdapter.RenaultDealerListViewModel> selectedFilters);
}
