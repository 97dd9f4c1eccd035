/*
 * Request body carrying a single promo code string, which is null until setCode is called.
 */
package com.cynotia.myrenault.model.webservice.domain.shop;

import java.io.Serializable;

public class PromoCodeShopCartParam implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public PromoCodeShopCartParam setCode(String code) {
        this.code = code;
        return this;
    }
}
