/*
 * Extends CarWs with its own list of ServiceResponse items, read from the "services" key, and
 * overrides getServices to return that list.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdateMileageResponse extends CarWs {

    /**
     * The list is public and starts empty, so code can also read or replace it directly without
     * the setter.
     */
    @SerializedName("services")
    public ArrayList<ServiceResponse> services = new ArrayList<>();

    @Override
    public ArrayList<ServiceResponse> getServices() {
        return services;
    }

    public void setServices(ArrayList<ServiceResponse> services) {
        this.services = services;
    }
}
