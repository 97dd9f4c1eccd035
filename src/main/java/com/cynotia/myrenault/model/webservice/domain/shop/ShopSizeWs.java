/*
 * Carries the number of products in the cart under the JSON key numberOfProductsInCart. Because
 * the field is a primitive int, a missing key reads as 0, the same as an empty cart.
 */
package com.cynotia.myrenault.model.webservice.domain.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopSizeWs implements Serializable {
    @SerializedName("numberOfProductsInCart")
    private int numberOfProductsInCart;

    public int getNumberOfProductsInCart() {
        return numberOfProductsInCart;
    }

    public ShopSizeWs setNumberOfProductsInCart(int numberOfProductsInCart) {
        this.numberOfProductsInCart = numberOfProductsInCart;
        return this;
    }
}
