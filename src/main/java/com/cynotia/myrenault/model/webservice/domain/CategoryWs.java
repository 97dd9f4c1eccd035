/*
 * Describes one shop category by id, name and an optional parent id, with each setter returning
 * this for chaining.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

public class CategoryWs {
    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    /**
     * Integer, so a missing or null parentId stays null, while a missing id reads as 0.
     */
    @SerializedName("parentId") private Integer parentId;

    public int getId() {
        return id;
    }

    public CategoryWs setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public CategoryWs setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getParentId() {
        return parentId;
    }

    public CategoryWs setParentId(Integer parentId) {
        this.parentId = parentId;
        return this;
    }
}
