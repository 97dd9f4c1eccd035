/*
 * Describes the cart as returned: currency, order value, discount and final value, saving amount,
 * product details and the applied promo code with its name. Order value and saving are BigDecimal,
 * while discount and final value are float. Only setSavingAmount returns this; every other setter
 * returns void.
 */
package com.cynotia.myrenault.model.webservice.domain.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ShopCartResponseWs implements Serializable {
    @SerializedName("currency")
    private String currency;
    @SerializedName("orderValue")
    private BigDecimal orderValue;
    /**
     * A float, unlike the BigDecimal order value. Combining the two needs an explicit conversion,
     * for example new BigDecimal(Float.toString(discountValue)).
     */
    @SerializedName("discountValue")
    private float discountValue;
    @SerializedName("finalValue")
    private float finalValue;
    @SerializedName("saving")
    private BigDecimal savingAmount;
    /**
     * Element type AccessoryDetailsWS, not AccessoryWs, so cart lines and catalogue entries are
     * separate shapes.
     */
    @SerializedName("products")
    private List<AccessoryDetailsWS> products;
    /**
     * Both promo fields are null when no code is applied.
     */
    @SerializedName("promoCode")
    private String promoCode;
    @SerializedName("promoCodeName")
    private String promoCodeName;

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getPromoCodeName() {
        return promoCodeName;
    }

    public void setPromoCodeName(String promoCodeName) {
        this.promoCodeName = promoCodeName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(BigDecimal orderValue) {
        this.orderValue = orderValue;
    }

    public float getDiscountValue() {
        return discountValue;
    }

    /**
     * Accepts a long that widens to float, so only whole amounts can be set here:
     * setDiscountValue(5) stores 5.0f. Gson fills the field by reflection, so a JSON value such as
     * 2.5 still arrives intact.
     */
    public void setDiscountValue(long discountValue) {
        this.discountValue = discountValue;
    }

    public float getFinalValue() {
        return finalValue;
    }

    /**
     * Same widening as setDiscountValue: setFinalValue(30) stores 30.0f, while values read from
     * JSON keep their fraction.
     */
    public void setFinalValue(long finalValue) {
        this.finalValue = finalValue;
    }

    public BigDecimal getSavingAmount() {
        return savingAmount;
    }

    /**
     * The only fluent setter in this class; it returns this.
     */
    public ShopCartResponseWs setSavingAmount(BigDecimal savingAmount) {
        this.savingAmount = savingAmount;
        return this;
    }

    public List<AccessoryDetailsWS> getProducts() {
        return products;
    }

    public void setProducts(List<AccessoryDetailsWS> products) {
        this.products = products;
    }
}
