/*
 * Plain holder of a car's id, VIN, model name and registration number, each with a getter and
 * setter; the text fields stay null until set.
 */
package com.cynotia.myrenault.model.ui.booking;

import java.io.Serializable;

/**
 * A car the user can book an offer for.
 */
public class BookOfferCarInfoVm implements Serializable {
    /**
     * Primitive long, so an unset id reads as 0 rather than null.
     */
    private long id;
    private String vin;
    private String modelName;
    private String regNumber;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public void setRegNumber(String regNumber) {
        this.regNumber = regNumber;
    }
}
