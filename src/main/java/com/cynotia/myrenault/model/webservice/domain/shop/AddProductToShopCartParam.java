/*
 * Request body for putting a product into the cart: quantity, product id and an override flag. All
 * three are primitives, so anything left unset reads as 0 or false. Setters return this, e.g. new
 * AddProductToShopCartParam().setProductId(7).setQuantity(2).
 */
package com.cynotia.myrenault.model.webservice.domain.shop;

import java.io.Serializable;

public class AddProductToShopCartParam implements Serializable {
    private int quantity;
    private int productId;
    /**
     * Defaults to false. This class stores the flag without acting on it.
     */
    private boolean override;

    public int getQuantity() {
        return quantity;
    }

    public AddProductToShopCartParam setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public int getProductId() {
        return productId;
    }

    public AddProductToShopCartParam setProductId(int productId) {
        this.productId = productId;
        return this;
    }

    public boolean isOverride() {
        return override;
    }

    public AddProductToShopCartParam setOverride(boolean override) {
        this.override = override;
        return this;
    }
}
