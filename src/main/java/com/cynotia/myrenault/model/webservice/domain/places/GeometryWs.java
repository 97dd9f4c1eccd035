/*
 * Sits between AddressWs and LocationWs: it pairs the location_type text with the coordinates
 * object. Setters return this for chaining.
 */
package com.cynotia.myrenault.model.webservice.domain.places;

import com.google.gson.annotations.SerializedName;

public class GeometryWs {
    @SerializedName("location_type")
    private String locationType;
    /**
     * Null when the key is absent, so callers must check it before reading lat or lng.
     */
    private LocationWs location;

    public String getLocationType() {
        return locationType;
    }

    public GeometryWs setLocationType(String locationType) {
        this.locationType = locationType;
        return this;
    }

    public LocationWs getLocation() {
        return location;
    }

    public GeometryWs setLocation(LocationWs location) {
        this.location = location;
        return this;
    }
}
