/*
 * Describes one shop product as received in JSON: identity, text, image name, prices, currency,
 * flags and a creation date. Prices are BigDecimal, so decimal amounts keep their exact digits.
 * Most setters return this for chaining, but the two delivery setters return void.
 */
package com.cynotia.myrenault.model.webservice.domain.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class AccessoryWs implements Serializable {
    /**
     * The JSON key createdOn is stored in createdAt as a Date; null when absent.
     */
    @SerializedName("createdOn")
    private Date createdAt;
    @SerializedName("currency")
    private String currency;
    /**
     * Both delivery flags are primitive booleans, so a missing key reads as false, the same as an
     * explicit false.
     */
    @SerializedName("deliveryAvailable")
    private boolean deliveryAvailable;
    @SerializedName("deliveryFree")
    private boolean deliveryFree;
    @SerializedName("description")
    private String description;
    /**
     * A flag only; it holds no amount. Any discount value has to come from comparing basePrice
     * with price.
     */
    @SerializedName("discount")
    private boolean discount;
    @SerializedName("featured")
    private boolean featured;
    /**
     * A primitive int, so a missing id reads as 0. Its type matches the int productId of
     * AddProductToShopCartParam.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("imageName")
    private String imageName;
    @SerializedName("name")
    private String name;
    /**
     * The JSON key originalPrice is stored in basePrice, while price keeps the key price. For
     * example, originalPrice 50.00 with price 40.00 means a 10.00 reduction, though this class
     * computes no difference.
     */
    @SerializedName("originalPrice")
    private BigDecimal basePrice;
    @SerializedName("price")
    private BigDecimal price;
    /**
     * Kept as a String, so leading zeros or letters in the reference survive unchanged.
     */
    @SerializedName("referenceNumber")
    private String referenceNumber;
    @SerializedName("shortDescription")
    private String shortDescription;

    public String getDescription() {
        return description;
    }

    public AccessoryWs setDescription(String description) {
        this.description = description;
        return this;
    }

    public boolean isDiscount() {
        return discount;
    }

    public AccessoryWs setDiscount(boolean discount) {
        this.discount = discount;
        return this;
    }

    public boolean isFeatured() {
        return featured;
    }

    public AccessoryWs setFeatured(boolean featured) {
        this.featured = featured;
        return this;
    }

    public int getId() {
        return id;
    }

    public AccessoryWs setId(int id) {
        this.id = id;
        return this;
    }

    public String getImageName() {
        return imageName;
    }

    public AccessoryWs setImageName(String imageName) {
        this.imageName = imageName;
        return this;
    }

    public String getName() {
        return name;
    }

    public AccessoryWs setName(String name) {
        this.name = name;
        return this;
    }

    public BigDecimal getBasePrice() {
        return basePrice;
    }

    public AccessoryWs setBasePrice(BigDecimal basePrice) {
        this.basePrice = basePrice;
        return this;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public AccessoryWs setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public AccessoryWs setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
        return this;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public AccessoryWs setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public AccessoryWs setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public AccessoryWs setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public boolean isDeliveryAvailable() {
        return deliveryAvailable;
    }

    /**
     * Returns void unlike most setters here, so it cannot sit in the middle of a chained build.
     */
    public void setDeliveryAvailable(boolean deliveryAvailable) {
        this.deliveryAvailable = deliveryAvailable;
    }

    public boolean isDeliveryFree() {
        return deliveryFree;
    }

    /**
     * Also returns void; a chain must end before this call.
     */
    public void setDeliveryFree(boolean deliveryFree) {
        this.deliveryFree = deliveryFree;
    }

}
