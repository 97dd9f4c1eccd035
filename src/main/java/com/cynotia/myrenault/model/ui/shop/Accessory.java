/*
 * Describes one shop accessory: id and reference number, name and descriptions, current and base
 * prices with a currency string, discount, featured and blocked flags, a quantity and its maximum,
 * an image name and a creation time. It is Serializable, and its BigDecimal, Date and String
 * fields serialize by default. Most setters return this for chaining, but setBlocked returns void
 * and so ends a chain.
 */
package com.cynotia.myrenault.model.ui.shop;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class Accessory implements Serializable {
    private int id;
    private String name;
    private String description;
    private String shortDescription;

    /**
     * BigDecimal keeps exact decimal amounts, so 19.99 stays 19.99 rather than becoming a binary
     * approximation. No relation between currentPrice and basePrice is enforced here, and the
     * discount flag is set independently of both.
     */
    private BigDecimal currentPrice;
    private BigDecimal basePrice;
    private String currency;

    private String referenceNumber;

    private boolean discount;
    private boolean featured;
    /**
     * Explicitly false, the same as the default for a boolean field.
     */
    private boolean blocked = false;

    /**
     * Stored as given: setQuantity neither compares against maxQuantity nor rejects negative
     * values.
     */
    private int quantity;
    private int maxQuantity;

    private String imageName;
    /**
     * Date is mutable, and the reference is stored and returned as is, so a change made through
     * either reference affects this accessory.
     */
    private Date createdAt;

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getDescription() {
        return description;
    }

    public Accessory setDescription(String description) {
        this.description = description;
        return this;
    }

    public boolean isDiscount() {
        return discount;
    }

    public Accessory setDiscount(boolean discount) {
        this.discount = discount;
        return this;
    }

    public boolean isFeatured() {
        return featured;
    }

    public Accessory setFeatured(boolean featured) {
        this.featured = featured;
        return this;
    }

    public int getId() {
        return id;
    }

    public Accessory setId(int id) {
        this.id = id;
        return this;
    }

    public String getImageName() {
        return imageName;
    }

    public Accessory setImageName(String imageName) {
        this.imageName = imageName;
        return this;
    }

    public String getName() {
        return name;
    }

    public Accessory setName(String name) {
        this.name = name;
        return this;
    }

    public BigDecimal getBasePrice() {
        return basePrice;
    }

    public Accessory setBasePrice(BigDecimal basePrice) {
        this.basePrice = basePrice;
        return this;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public Accessory setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
        return this;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public Accessory setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
        return this;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public Accessory setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public Accessory setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Accessory setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public int getQuantity() {
        return quantity;
    }

    public Accessory setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public Accessory setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
        return this;
    }
}
