/*
 * Builds the OrderWS sent at checkout from the UI CheckoutModel. Only the notes field is copied
 * across, and null input gives null.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.CheckoutModel;
import com.cynotia.myrenault.model.webservice.domain.OrderWS;

public class CheckoutConverter implements UiConverter<OrderWS, CheckoutModel> {

    @Override
    public OrderWS convert(CheckoutModel checkoutModel) {
        if (checkoutModel == null) {
            return null;
        }

        OrderWS order = new OrderWS();
        order.setNotes(checkoutModel.getNotes());


        return order;
    }

}
