/*
 * Represents a place: house number, formatted address, place id, location type and a map
 * coordinate. The coordinate is held in a transient LatLng, so the private writeObject and
 * readObject pair carries it as two doubles after the default fields. Setters return the instance
 * for chaining.
 */
package com.cynotia.myrenault.model.ui.places;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Address implements Serializable {

    private String houseNo;
    private String formattedAddress;
    /**
     * Transient, so default serialization skips it; the custom writeObject and readObject below
     * store and rebuild it.
     */
    private transient LatLng location;
    private String placeId;
    private String locationType;


    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Address setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
        return this;
    }

    public LatLng getLocation() {
        return location;
    }

    public Address setLocation(LatLng location) {
        this.location = location;
        return this;
    }

    public String getPlaceId() {
        return placeId;
    }

    public Address setPlaceId(String placeId) {
        this.placeId = placeId;
        return this;
    }

    public String getLocationType() {
        return locationType;
    }

    public Address setLocationType(String locationType) {
        this.locationType = locationType;
        return this;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public Address setHouseNo(String houseNo) {
        this.houseNo = houseNo;
        return this;
    }

    /**
     * Writes the non-transient fields first, then latitude, then longitude. Location must be set
     * before serializing, because its coordinates are read directly.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeDouble(location.latitude);
        out.writeDouble(location.longitude);
    }

    /**
     * Reads in the same order writeObject wrote: default fields, then latitude, then longitude.
     * Swapping the two reads would transpose the point. For example, stored values 48.85 and 2.35
     * become a new LatLng(48.85, 2.35).
     */
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        in.defaultReadObject();
        double lat = in.readDouble();
        double lng = in.readDouble();
        location = new LatLng(lat, lng);
    }
}
