/*
 * A plain holder for the outcome of the service-place choice: the dealer, whether the dealer
 * option was picked, and the service address. Each setter returns this so calls can be chained, as
 * ServiceLocationDealerGroupLayout does. Fields left unset stay null or false.
 */
package com.cynotia.myrenault.ui.screen.booking.common.choose_car;

import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;

public class ServiceLocationWrapper {


    private MyDealer dealer;
    private boolean isDealerSelected;
    private ServiceLocation serviceLocation;

    public boolean isDealerSelected() {
        return isDealerSelected;
    }

    public ServiceLocationWrapper setDealerSelected(boolean dealerSelected) {
        isDealerSelected = dealerSelected;
        return this;
    }

    public MyDealer getDealer() {
        return dealer;
    }

    public ServiceLocationWrapper setDealer(MyDealer dealer) {
        this.dealer = dealer;
        return this;
    }

    public ServiceLocation getServiceLocation() {
        return serviceLocation;
    }

    public ServiceLocationWrapper setServiceLocation(ServiceLocation serviceLocation) {
        this.serviceLocation = serviceLocation;
        return this;
    }
}
