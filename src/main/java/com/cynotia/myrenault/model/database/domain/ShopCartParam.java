/*
 * Carries the arguments for a cart operation on one accessory: a quantity, two flags and an
 * optional promo code, set through chained setters that return the same instance.
 */
package com.cynotia.myrenault.model.database.domain;

import com.cynotia.myrenault.model.ui.shop.Accessory;

public class ShopCartParam {
    private Accessory accessory;
    /**
     * Neither constructor sets it, so it stays 0 until setQuantity is called.
     */
    private int quantity;
    /**
     * Both flags start false and promoCode starts null, so a parameter built with only an
     * accessory has all three unset.
     */
    private boolean override = false;
    private boolean onlyAvailable = false;
    private String promoCode = null;

    public ShopCartParam() {
    }

    public ShopCartParam(Accessory accessory) {
        this.accessory = accessory;
    }

    public Accessory getAccessory() {
        return accessory;
    }

    public ShopCartParam setAccessory(Accessory accessory) {
        this.accessory = accessory;
        return this;
    }

    public int getQuantity() {
        return quantity;
    }

    public ShopCartParam setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public boolean isOverride() {
        return override;
    }

    public ShopCartParam setOverride(boolean override) {
        this.override = override;
        return this;
    }

    public boolean isOnlyAvailable() {
        return onlyAvailable;
    }

    public ShopCartParam setOnlyAvailable(boolean onlyAvailable) {
        this.onlyAvailable = onlyAvailable;
        return this;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public ShopCartParam setPromoCode(String promoCode) {
        this.promoCode = promoCode;
        return this;
    }
}
