package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A maintenance service listed for a car. It is held by CarWs, which is Serializable, so it is too.
 */
public class ServiceResponse implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("categoryId")
    private long categoryId;

    @SerializedName("subcategoryId")
    private long subcategoryId;

    /**
     * Boxed, so a service without a type keeps null.
     */
    @SerializedName("type")
    private Long type;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("currency")
    private String currency;

    @SerializedName("price")
    private double price;

    /**
     * The mileage at which the service is due.
     */
    @SerializedName("mileage")
    private long mileage;

    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getSubcategoryId() {
        return subcategoryId;
    }

    public Long getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPrice() {
        return price;
    }

    public long getMileage() {
        return mileage;
    }
}
