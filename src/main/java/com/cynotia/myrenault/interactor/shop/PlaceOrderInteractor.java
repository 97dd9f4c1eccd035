/*
 * Declares order placement from a CheckoutModel given to addParameters, started by callPlaceOrder
 * and stoppable by cancel; the success callback carries no data, only the outcome.
 */
package com.cynotia.myrenault.interactor.shop;

import com.cynotia.myrenault.model.ui.CheckoutModel;

public interface PlaceOrderInteractor {

    void callPlaceOrder();

    void registerListener(OnPlaceOrderListener listener);

    void unregisterListener();

    void addParameters(CheckoutModel checkoutModel);

    void cancel();

    interface OnPlaceOrderListener {
        void onPlaceOrderSuccess();

        void onPlaceOrderError(Throwable t);
    }

    void clear();
}
