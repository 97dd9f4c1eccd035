/*
 * Top-level places configuration: two feature flags and the nested map settings. Primitive
 * booleans read false when their keys are absent, while the map configuration reads null. Setters
 * return this for chaining.
 */
package com.cynotia.myrenault.model.webservice.domain.places;

import com.google.gson.annotations.SerializedName;

public class PlacesConfigurationWs {
    /**
     * The field name itself starts with "is", so with no annotation the JSON key is
     * isReferAFriendAvailable. The accessor and setter drop or keep that prefix in the JavaBean
     * style.
     */
    private boolean isReferAFriendAvailable;
    private boolean homePickupBooking;
    /**
     * Maps the key googleMapConfig onto a field named with a Ws suffix. Without the annotation,
     * Gson would look for googleMapConfigWs and leave this null.
     */
    @SerializedName("googleMapConfig")
    private GoogleMapConfigWs googleMapConfigWs;

    public boolean isReferAFriendAvailable() {
        return isReferAFriendAvailable;
    }

    public PlacesConfigurationWs setReferAFriendAvailable(boolean referAFriendAvailable) {
        isReferAFriendAvailable = referAFriendAvailable;
        return this;
    }

    public boolean isHomePickupBooking() {
        return homePickupBooking;
    }

    public PlacesConfigurationWs setHomePickupBooking(boolean homePickupBooking) {
        this.homePickupBooking = homePickupBooking;
        return this;
    }

    public GoogleMapConfigWs getGoogleMapConfigWs() {
        return googleMapConfigWs;
    }

    public PlacesConfigurationWs setGoogleMapConfigWs(GoogleMapConfigWs googleMapConfigWs) {
        this.googleMapConfigWs = googleMapConfigWs;
        return this;
    }
}
