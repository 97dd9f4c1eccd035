package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

/**
 * One version of a car model from the car dictionary.
 */
public class CarVersion implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
