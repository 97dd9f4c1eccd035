/*
 * Wraps the product count from the cart-size response into a ShopCartSize, returning null for a
 * null response; the setter's return value is the result.
 */
package com.cynotia.myrenault.model.converter.shop;

import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.shop.ShopCartSize;
import com.cynotia.myrenault.model.webservice.domain.shop.ShopSizeWs;

public class ShopCartSizeConverter implements UiConverter<ShopCartSize, ShopSizeWs> {

    @Override
    public ShopCartSize convert(ShopSizeWs input) {
        if (input == null) return null;
        return new ShopCartSize().setNumberOfProductsInCart(input.getNumberOfProductsInCart());
    }
}
