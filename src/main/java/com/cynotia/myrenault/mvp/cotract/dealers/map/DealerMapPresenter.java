/*
 * Declares the same five abstract methods as DealersPresenter, but the two types are unrelated, so
 * an implementation of one cannot be used where the other is expected.
 */
package com.cynotia.myrenault.mvp.cotract.dealers.map;

import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

import java.util.List;

public abstract class DealerMapPresenter extends BasePresenter{

    public DealerMapPresenter() {
        super();
    }

    public abstract void loadDealers();

    public abstract void setServicesId(List<String> servicesId);

    public abstract boolean isDealersLoaded();

    public abstract void refreshDealers();

    public abstract void setCurrentDealer(MyDealer currentDealer);

}
