/*
 * Pairs a car id with a VIN. Gson writes carId under "id" while vin keeps its field name, and the
 * setters return this for chaining.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VinDetailsParam implements Serializable {

    /**
     * Primitive long, so it is 0 when never set.
     */
    @SerializedName("id")
    private long carId;

    private String vin;

    public long getCarId() {
        return carId;
    }

    public VinDetailsParam setCarId(long carId) {
        this.carId = carId;
        return this;
    }

    public String getVin() {
        return vin;
    }

    public VinDetailsParam setVin(String vin) {
        this.vin = vin;
        return this;
    }
}
