/*
 * Abstract presenter for the dealer tab: loads or refreshes the dealer, sets a default one,
 * returns the current MyDealer and builds a map URL for a dealer.
 */
package com.cynotia.myrenault.mvp.cotract.bottom_bar.dealer;

import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class MyDealerPresenter extends BasePresenter {
    abstract public void loadData(boolean finishSet);
    abstract public void refresh();
    abstract public void setDefaultDealer(MyDealer dealer);
    abstract public MyDealer getMyDealer();
    abstract public String getMapUrl(MyDealer dealer);
}
