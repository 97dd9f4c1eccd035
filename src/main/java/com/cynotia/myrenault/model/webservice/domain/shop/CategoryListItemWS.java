package com.cynotia.myrenault.model.webservice.domain.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A category of a product in AccessoryDetailsWS. parentId is a primitive int, so a top-level
 * category, sent with a null or absent parentId, reads as 0.
 */
public class CategoryListItemWS implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("parentId")
    private int parentId;

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }
}
