/*
 * Describes one block of shop products: a count and the product list under the JSON key products.
 * Setters return this.
 */
package com.cynotia.myrenault.model.webservice.domain.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccessoriesItemsWs implements Serializable {
    /**
     * Taken from the payload, not computed from the list, so it can differ from list.size(), e.g.
     * count 40 with 10 items in one page.
     */
    @SerializedName("count")
    private int count;
    /**
     * The JSON key products is stored in a field named list; null when the key is absent.
     */
    @SerializedName("products")
    private List<AccessoryWs> list;

    public int getCount() {
        return count;
    }

    public AccessoriesItemsWs setCount(int count) {
        this.count = count;
        return this;
    }

    public List<AccessoryWs> getList() {
        return list;
    }

    public AccessoriesItemsWs setList(List<AccessoryWs> list) {
        this.list = list;
        return this;
    }
}
