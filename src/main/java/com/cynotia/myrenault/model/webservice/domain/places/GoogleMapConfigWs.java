/*
 * Gathers the map settings: per-platform key strings, a location error message, a region, the
 * starting centre and zoom, and a set of place entries. Latitude, longitude and zoom are boxed, so
 * an absent value stays null instead of becoming zero. Every setter returns this, so a
 * configuration can be assembled in one chain.
 */
package com.cynotia.myrenault.model.webservice.domain.places;

import java.util.Set;

public class GoogleMapConfigWs {
    /**
     * Two keys are kept, one per mobile platform; this class only stores them and never picks one.
     */
    private String androidKey;
    private String iosKey;
    /**
     * Message text stored as given; nothing here formats or checks it.
     */
    private String locationError;
    private String region;
    /**
     * Boxed Double, so "not supplied" (null) stays distinct from a real 0.0 coordinate. Unboxing a
     * null into a double throws NullPointerException, so callers must test it first.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Boxed for the same reason: a missing zoom stays null instead of reading as level 0.
     */
    private Integer zoom;
    /**
     * PlaceItemConfigurationWs does not override equals or hashCode, so this set compares by
     * identity. Two entries with the same placeId both stay in it.
     */
    private Set<PlaceItemConfigurationWs> googleMapPlaces;

    public Set<PlaceItemConfigurationWs> getGoogleMapPlaces() {
        return googleMapPlaces;
    }

    public GoogleMapConfigWs setGoogleMapPlaces(Set<PlaceItemConfigurationWs> googleMapPlaces) {
        this.googleMapPlaces = googleMapPlaces;
        return this;
    }

    public Double getLatitude() {
        return latitude;
    }

    public GoogleMapConfigWs setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public GoogleMapConfigWs setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public Integer getZoom() {
        return zoom;
    }

    public GoogleMapConfigWs setZoom(Integer zoom) {
        this.zoom = zoom;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public GoogleMapConfigWs setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getAndroidKey() {
        return androidKey;
    }

    public GoogleMapConfigWs setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
        return this;
    }

    public String getIosKey() {
        return iosKey;
    }

    public GoogleMapConfigWs setIosKey(String iosKey) {
        this.iosKey = iosKey;
        return this;
    }

    public String getLocationError() {
        return locationError;
    }

    public GoogleMapConfigWs setLocationError(String locationError) {
        this.locationError = locationError;
        return this;
    }
}
