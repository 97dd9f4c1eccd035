/*
 * Collects two accessory lists, forRenaultAccessories and featuredAccessories, with a cart size
 * count. The list setters return this for chaining. setShopCartSize returns void, so it must be
 * called as its own statement.
 */
package com.cynotia.myrenault.model.ui.shop;

import java.util.List;

public class Accessories {
    private List<Accessory> forRenaultAccessories;
    private List<Accessory> featuredAccessories;

    /**
     * Primitive int, 0 until set. It is stored separately and not computed from either list.
     */
    private int shopCartSize;

    public List<Accessory> getForRenaultAccessories() {
        return forRenaultAccessories;
    }

    public Accessories setForRenaultAccessories(List<Accessory> forRenaultAccessories) {
        this.forRenaultAccessories = forRenaultAccessories;
        return this;
    }

    public List<Accessory> getFeaturedAccessories() {
        return featuredAccessories;
    }

    public Accessories setFeaturedAccessories(List<Accessory> featuredAccessories) {
        this.featuredAccessories = featuredAccessories;
        return this;
    }

    public int getShopCartSize() {
        return shopCartSize;
    }

    public void setShopCartSize(int shopCartSize) {
        this.shopCartSize = shopCartSize;
    }
}
