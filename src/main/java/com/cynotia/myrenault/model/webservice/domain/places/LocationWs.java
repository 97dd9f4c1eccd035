/*
 * Holds a latitude and longitude as primitive doubles. An absent key leaves 0.0, which cannot be
 * told apart from a real zero coordinate.
 */
package com.cynotia.myrenault.model.webservice.domain.places;

public class LocationWs {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public LocationWs setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public double getLng() {
        return lng;
    }

    public LocationWs setLng(double lng) {
        this.lng = lng;
        return this;
    }
}
