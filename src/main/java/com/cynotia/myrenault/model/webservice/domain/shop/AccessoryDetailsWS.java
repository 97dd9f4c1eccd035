/*
 * Product details as Gson reads them from JSON, each exposed only by a getter. Money values are
 * BigDecimal, so amounts keep exact decimal digits. Three lists carry the product's categories,
 * its compatible models and its similar products.
 */
package com.cynotia.myrenault.model.webservice.domain.shop;

import com.cynotia.myrenault.model.webservice.domain.ShopCarModelWs;
import com.cynotia.myrenault.model.webservice.domain.SimilarProductListItemWS;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Full details of one shop product, also used for each cart entry (quantity, available). The keys
 * follow AccessoryWs: originalPrice fills basePrice, and saving fills savingAmount as in
 * ShopCartResponseWs. The compatible car models are the shop's own ShopCarModelWs entries.
 */
public class AccessoryDetailsWS implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("shortDescription")
    private String shortDescription;
    /**
     * BigDecimal keeps the price exactly as parsed, without the binary rounding of a double.
     * Compare prices with compareTo, since equals also checks scale: 2.0 and 2.00 are not equal.
     */
    @SerializedName("price")
    private BigDecimal price;
    @SerializedName("originalPrice")
    private BigDecimal basePrice;
    @SerializedName("saving")
    private BigDecimal savingAmount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("imageName")
    private String imageName;
    @SerializedName("referenceNumber")
    private String referenceNumber;
    /**
     * When their keys are absent, quantity stays 0 and available stays false.
     */
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("available")
    private boolean available;
    @SerializedName("deliveryFree")
    private boolean deliveryFree;
    @SerializedName("deliveryAvailable")
    private boolean deliveryAvailable;
    @SerializedName("discount")
    private boolean discount;
    /**
     * Each list is null when its key is absent, so callers must check before iterating. The
     * getters hand out the list itself, not a copy.
     */
    @SerializedName("categories")
    private List<CategoryListItemWS> categories;
    /**
     * The field is named modelsListItemWSes but is filled from the key "models". Only the
     * annotation ties it to the JSON.
     */
    @SerializedName("models")
    private List<ShopCarModelWs> modelsListItemWSes;
    @SerializedName("similarProducts")
    private List<SimilarProductListItemWS> similarProductListItemWSes;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Returns null if the JSON had no price, and any BigDecimal arithmetic on that null throws
     * NullPointerException.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getBasePrice() {
        return basePrice;
    }

    public BigDecimal getSavingAmount() {
        return savingAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getImageName() {
        return imageName;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isDeliveryFree() {
        return deliveryFree;
    }

    public boolean isDeliveryAvailable() {
        return deliveryAvailable;
    }

    public boolean isDiscount() {
        return discount;
    }

    public List<CategoryListItemWS> getCategories() {
        return categories;
    }

    public List<ShopCarModelWs> getModelsListItemWSes() {
        return modelsListItemWSes;
    }

    public List<SimilarProductListItemWS> getSimilarProductListItemWSes() {
        return similarProductListItemWSes;
    }
}
