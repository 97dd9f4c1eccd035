/*
 * Holds one accessory's catalogue data, prices, cart quantity and delivery flags as independent
 * mutable fields. Every value arrives through its setter and is returned unchanged. The class
 * derives nothing, so the per-quantity prices, the saving and the discount flag stay consistent
 * with the unit prices and the quantity only if the caller keeps them so. Java serialization of an
 * instance succeeds only if the elements of connectedAccessoryList are Serializable too.
 */
package com.cynotia.myrenault.model.ui.shop;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * An accessory with all its details, as on the accessory screen and in the cart.
 */
public class AccessoryDetailsModel implements Serializable {
    private int id;
    private String title;
    private String description;
    private String shortDescription;
    private String category;
    private String models;
    private String photoUrl;
    private String referenceNumber;
    private String currency;
    /**
     * Prices are BigDecimal, so amounts keep exact decimal digits. Each stays null until set, so
     * callers must check it before doing arithmetic.
     */
    private BigDecimal basePrice;
    private BigDecimal currentPrice;
    /**
     * Stored, not computed: for a unit currentPrice of 25.00 and a quantity of 3,
     * quantityCurrentPrice is 75.00 only if the caller sets it so.
     */
    private BigDecimal quantityBasePrice;
    private BigDecimal quantityCurrentPrice;
    /**
     * Also stored as given; the class does not subtract currentPrice from basePrice to get it.
     */
    private BigDecimal savingAmount;
    /**
     * 0 until set; changing it does not update the quantity prices above.
     */
    private int quantity;
    private boolean available;
    private boolean deliveryFree;
    private boolean deliveryAvailable;
    /**
     * Set independently of the prices; it is not derived from basePrice and currentPrice
     * differing.
     */
    private boolean discount;
    private List<Accessory> connectedAccessoryList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(BigDecimal basePrice) {
        this.basePrice = basePrice;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public BigDecimal getQuantityBasePrice() {
        return quantityBasePrice;
    }

    public void setQuantityBasePrice(BigDecimal quantityBasePrice) {
        this.quantityBasePrice = quantityBasePrice;
    }

    public BigDecimal getQuantityCurrentPrice() {
        return quantityCurrentPrice;
    }

    public void setQuantityCurrentPrice(BigDecimal quantityCurrentPrice) {
        this.quantityCurrentPrice = quantityCurrentPrice;
    }

    public BigDecimal getSavingAmount() {
        return savingAmount;
    }

    public void setSavingAmount(BigDecimal savingAmount) {
        this.savingAmount = savingAmount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isDeliveryFree() {
        return deliveryFree;
    }

    public void setDeliveryFree(boolean deliveryFree) {
        this.deliveryFree = deliveryFree;
    }

    public boolean isDeliveryAvailable() {
        return deliveryAvailable;
    }

    public void setDeliveryAvailable(boolean deliveryAvailable) {
        this.deliveryAvailable = deliveryAvailable;
    }

    public boolean isDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public List<Accessory> getConnectedAccessoryList() {
        return connectedAccessoryList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * the getter.
     */
    public void setConnectedAccessoryList(List<Accessory> connectedAccessoryList) {
        this.connectedAccessoryList = connectedAccessoryList;
    }
}
