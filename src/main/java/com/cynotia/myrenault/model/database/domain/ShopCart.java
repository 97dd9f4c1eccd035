/*
 * Holds a shop cart's state: the accessories in it, item counts, the order value and currency, an
 * applied promo code, and the resulting discount, final value and saving. Each setter returns the
 * same instance, so a cart can be filled in one chained expression. No method computes anything;
 * every value is stored as given, and the code that fills the cart must keep the values consistent
 * with each other.
 */
package com.cynotia.myrenault.model.database.domain;

import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;

import java.math.BigDecimal;
import java.util.List;

public class ShopCart {
    private List<AccessoryDetailsModel> accessories;
    /**
     * Stored independently of the accessories list; nothing here keeps it equal to the list size.
     */
    private int count;
    private int countActive;
    private BigDecimal orderValue;
    private String currency;
    private String promoCode;
    private String promoCodeName;
    /**
     * Unlike orderValue and saving, which are BigDecimal, this field and finalValue are float, so
     * arithmetic mixing them needs a conversion such as BigDecimal.valueOf or floatValue.
     */
    private float discountValue;
    private float finalValue;
    private BigDecimal saving;

    public List<AccessoryDetailsModel> getAccessories() {
        return accessories;
    }

    /**
     * Keeps the caller's list reference, so changes the caller later makes to that list show
     * through getAccessories.
     */
    public ShopCart setAccessories(List<AccessoryDetailsModel> accessories) {
        this.accessories = accessories;
        return this;
    }

    public int getCount() {
        return count;
    }

    public ShopCart setCount(int count) {
        this.count = count;
        return this;
    }

    public BigDecimal getOrderValue() {
        return orderValue;
    }

    public ShopCart setOrderValue(BigDecimal orderValue) {
        this.orderValue = orderValue;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public ShopCart setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public int getCountActive() {
        return countActive;
    }

    public ShopCart setCountActive(int countActive) {
        this.countActive = countActive;
        return this;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public ShopCart setPromoCode(String promoCode) {
        this.promoCode = promoCode;
        return this;
    }

    public String getPromoCodeName() {
        return promoCodeName;
    }

    public ShopCart setPromoCodeName(String promoCodeName) {
        this.promoCodeName = promoCodeName;
        return this;
    }

    public float getDiscountValue() {
        return discountValue;
    }

    public ShopCart setDiscountValue(float discountValue) {
        this.discountValue = discountValue;
        return this;
    }

    public float getFinalValue() {
        return finalValue;
    }

    public ShopCart setFinalValue(float finalValue) {
        this.finalValue = finalValue;
        return this;
    }

    public BigDecimal getSaving() {
        return saving;
    }

    public ShopCart setSaving(BigDecimal saving) {
        this.saving = saving;
        return this;
    }
}
