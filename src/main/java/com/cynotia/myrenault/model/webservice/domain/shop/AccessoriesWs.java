/*
 * Groups two product blocks, each an AccessoriesItemsWs with its own count and list: one from the
 * key featured and one from the key list. Setters return this.
 */
package com.cynotia.myrenault.model.webservice.domain.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccessoriesWs implements Serializable {
    @SerializedName("featured")
    private AccessoriesItemsWs accessoryFeatured;
    /**
     * The JSON key list feeds this field, not anything called list. The inner AccessoriesItemsWs
     * also has a field called list, which maps from products, so the two are not the same key.
     */
    @SerializedName("list")
    private AccessoriesItemsWs accessoryForRenault;

    public AccessoriesItemsWs getAccessoryFeatured() {
        return accessoryFeatured;
    }

    public AccessoriesWs setAccessoryFeatured(AccessoriesItemsWs accessoryFeatured) {
        this.accessoryFeatured = accessoryFeatured;
        return this;
    }

    public AccessoriesItemsWs getAccessoryForRenault() {
        return accessoryForRenault;
    }

    public AccessoriesWs setAccessoryForRenault(AccessoriesItemsWs accessoryForRenault) {
        this.accessoryForRenault = accessoryForRenault;
        return this;
    }
}
