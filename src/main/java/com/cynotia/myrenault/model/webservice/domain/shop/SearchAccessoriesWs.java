/*
 * Holds search results as the products array mapped to accessories. Unlike AccessoriesItemsWs it
 * has no count and is not Serializable.
 */
package com.cynotia.myrenault.model.webservice.domain.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchAccessoriesWs {
    @SerializedName("products")
    private List<AccessoryWs> accessories;

    public List<AccessoryWs> getAccessories() {
        return this.accessories;
    }

    public SearchAccessoriesWs setAccessories(List<AccessoryWs> accessories) {
        this.accessories = accessories;
        return this;
    }
}
