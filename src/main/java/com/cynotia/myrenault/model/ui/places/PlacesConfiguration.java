/*
 * Groups two feature flags, home pickup booking and refer-a-friend availability, with the map
 * configuration. All setters return this for chaining.
 */
package com.cynotia.myrenault.model.ui.places;

public class PlacesConfiguration {

    /**
     * Both flags are primitive booleans, so they read false until set.
     */
    private boolean homePickupBooking;
    private boolean isReferAFriendAvailable;

    /**
     * Null until setGoogleMapConfig is called, so callers reading its fields must check for null
     * first.
     */
    private GoogleMapConfig googleMapConfig;

    public boolean isReferAFriendAvailable() {
        return isReferAFriendAvailable;
    }

    public PlacesConfiguration setReferAFriendAvailable(boolean referAFriendAvailable) {
        isReferAFriendAvailable = referAFriendAvailable;
        return this;
    }

    public boolean isHomePickupBooking() {
        return homePickupBooking;
    }

    public PlacesConfiguration setHomePickupBooking(boolean homePickupBooking) {
        this.homePickupBooking = homePickupBooking;
        return this;
    }

    public GoogleMapConfig getGoogleMapConfig() {
        return googleMapConfig;
    }

    public PlacesConfiguration setGoogleMapConfig(GoogleMapConfig googleMapConfig) {
        this.googleMapConfig = googleMapConfig;
        return this;
    }
}
