/*
 * Stand-in for Place of the Google Places SDK (com.google.android.libraries.places), which no
 * registry serves in a version that fits this build. Written from the app's callers.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place the user picked. Only the fields asked for (see {@link Field}) are set; the others are
 * null. Without the Places service there is no place id, so the id is always null.
 */
public class Place {

    /** The kinds of place data that can be asked for. */
    public enum Field {
        ID, NAME, LAT_LNG, ADDRESS
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The place's address as one line of text. */
    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
