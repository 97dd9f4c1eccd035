package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

/**
 * A product shown as similar to the one being viewed. The keys are those of the shop's product
 * items.
 */
public class SimilarProductListItemWS {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("imageName")
    private String imageName;

    @SerializedName("discount")
    private boolean discount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageName() {
        return imageName;
    }

    public boolean isDiscount() {
        return discount;
    }
}
