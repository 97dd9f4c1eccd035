/*
 * Abstract presenter for an accessory details screen. It keeps the selected accessory id and the
 * loaded details as protected state that subclasses share. Subclasses use that state to load or
 * refresh details and to add a quantity.
 */
package com.cynotia.myrenault.mvp.cotract.shop.accessory;

import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class MyShopAccessoryDetailsPresenter extends BasePresenter {

    /**
     * Holds zero until setAccessoryId is called, because a long field defaults to zero.
     */
    protected long accessoryId;
    /**
     * Stays null until a subclass or caller stores loaded details through the setter.
     */
    protected AccessoryDetailsModel accessoryDetails;

    public abstract void loadAccessoryDetails();

    public abstract void refreshAccessoryDetails();

    public abstract void increaseAccessoryAmount(int amount);

    public long getAccessoryId() {
        return accessoryId;
    }

    public void setAccessoryId(long accessoryId) {
        this.accessoryId = accessoryId;
    }

    public AccessoryDetailsModel getAccessoryDetails() {
        return accessoryDetails;
    }

    public void setAccessoryDetails(AccessoryDetailsModel accessoryDetails) {
        this.accessoryDetails = accessoryDetails;
    }
}
