package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

/**
 * A service that can be booked for a car: a subcategory, or a category through CategoryCarService.
 */
public class BaseCarService {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * Primitive double, so a missing price reads as 0, which callers take as "no price".
     */
    @SerializedName("price")
    private double price;

    @SerializedName("currency")
    private String currency;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
