/*
 * ShopCartException that carries the Accessory involved. It is built through the no-argument
 * parent constructor, so getErrorMsg returns null, and setAccessory returns this for chaining.
 */
package com.cynotia.myrenault.util.errors.accessories;

import com.cynotia.myrenault.model.ui.shop.Accessory;

public class EditShopCartException extends ShopCartException {

    private Accessory accessory;

    public Accessory getAccessory() {
        return accessory;
    }

    public EditShopCartException setAccessory(Accessory accessory) {
        this.accessory = accessory;
        return this;
    }
}
