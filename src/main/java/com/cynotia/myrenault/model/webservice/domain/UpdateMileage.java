/*
 * A request body that carries a car id and its new mileage; both are boxed Longs, so either can be
 * null.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a mileage update for one car.
 */
public class UpdateMileage {

    @SerializedName("carId")
    private Long carId;

    @SerializedName("mileage")
    private Long mileage;

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public void setMileage(Long mileage) {
        this.mileage = mileage;
    }
}
