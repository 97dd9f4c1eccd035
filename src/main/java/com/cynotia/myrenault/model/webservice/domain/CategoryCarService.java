/*
 * Adds a list of nested BaseCarService entries to BaseCarService.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Identical as standard BaseCarService but is handling additional services array.
 */
public class CategoryCarService extends BaseCarService {

    /**
     * Starts as an empty list, so an instance built through its constructor, including by Gson
     * from JSON without this key, returns a list rather than null.
     */
    @SerializedName("services")
    ArrayList<BaseCarService> services = new ArrayList<>();

    public ArrayList<BaseCarService> getServices() {
        return services;
    }

    public void setServices(ArrayList<BaseCarService> services) {
        this.services = services;
    }
}
