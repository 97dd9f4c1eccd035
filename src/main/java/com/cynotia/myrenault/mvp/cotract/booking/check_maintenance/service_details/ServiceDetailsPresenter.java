/*
 * Abstract presenter for one maintenance service item. It is given a ServiceItem, exposes it
 * through a getter and can refresh its data.
 */
package com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.service_details;

import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class ServiceDetailsPresenter extends BasePresenter {
    public abstract void refreshData();

    public abstract void setServiceItem(ServiceItem serviceItem);

    public abstract ServiceItem getServiceItem();
}
