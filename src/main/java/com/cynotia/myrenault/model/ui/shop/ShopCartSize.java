/*
 * Carries a single count of products in the cart. It is Serializable, and its setter returns the
 * instance. The count is a primitive int, so it reads 0 until set.
 */
package com.cynotia.myrenault.model.ui.shop;

import java.io.Serializable;

public class ShopCartSize implements Serializable {
    private int numberOfProductsInCart;

    public int getNumberOfProductsInCart() {
        return numberOfProductsInCart;
    }

    public ShopCartSize setNumberOfProductsInCart(int numberOfProductsInCart) {
        this.numberOfProductsInCart = numberOfProductsInCart;
        return this;
    }
}
