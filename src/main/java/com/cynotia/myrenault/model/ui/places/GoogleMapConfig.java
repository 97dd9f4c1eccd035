/*
 * Holds map settings: a set of places, a default centre as latitude and longitude, a zoom level, a
 * region string, per-platform key strings and a location error message. Every setter returns this,
 * so a whole config can be built in one chained expression. Unlike Address, it is not
 * Serializable.
 */
package com.cynotia.myrenault.model.ui.places;

import java.util.Set;

public class GoogleMapConfig {

    /**
     * A Set, but GoogleMapPlace keeps Object's identity equality, so two distinct place objects
     * with the same placeId both stay in it.
     */
    private Set<GoogleMapPlace> googleMapPlaces;

    /**
     * Latitude, longitude and zoom are boxed, so each stays null until set. Unboxing a null one
     * into a primitive throws NullPointerException.
     */
    private Double latitude;

    private Double longitude;

    private Integer zoom;

    private String region;

    private String androidKey;

    private String iosKey;

    private String locationError;

    public Set<GoogleMapPlace> getGoogleMapPlaces() {
        return googleMapPlaces;
    }

    public GoogleMapConfig setGoogleMapPlaces(Set<GoogleMapPlace> googleMapPlaces) {
        this.googleMapPlaces = googleMapPlaces;
        return this;
    }

    public Double getLatitude() {
        return latitude;
    }

    public GoogleMapConfig setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public GoogleMapConfig setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public Integer getZoom() {
        return zoom;
    }

    public GoogleMapConfig setZoom(Integer zoom) {
        this.zoom = zoom;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public GoogleMapConfig setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getAndroidKey() {
        return androidKey;
    }

    public GoogleMapConfig setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
        return this;
    }

    public String getIosKey() {
        return iosKey;
    }

    public GoogleMapConfig setIosKey(String iosKey) {
        this.iosKey = iosKey;
        return this;
    }

    public String getLocationError() {
        return locationError;
    }

    public GoogleMapConfig setLocationError(String locationError) {
        this.locationError = locationError;
        return this;
    }
}
