/*
 * Abstract presenter for the dealer list, declaring loading and refreshing of dealers, a
 * services-id filter, a loaded-state query and the current dealer.
 */
package com.cynotia.myrenault.mvp.cotract.dealers.list;

import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

import java.util.List;

public abstract class DealersPresenter extends BasePresenter{

    public DealersPresenter() {
        super();
    }

    public abstract void loadDealers();

    public abstract void setServicesId(List<String> servicesId);

    public abstract boolean isDealersLoaded();

    public abstract void refreshDealers();

    public abstract void setCurrentDealer(MyDealer currentDealer);

}
