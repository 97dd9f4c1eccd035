package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

/**
 * A city of a region, from the regions-and-cities dictionary.
 */
public class City implements Serializable {
    private int cityId;
    private String cityName;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
