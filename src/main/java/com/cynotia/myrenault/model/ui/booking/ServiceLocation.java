package com.cynotia.myrenault.model.ui.booking;

import com.google.android.gms.maps.model.LatLng;
import com.cynotia.myrenault.model.ui.places.Address;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * latLng is transient and is written by hand as two doubles, while address is written by default
 * serialization.
 */
public class ServiceLocation implements Serializable {

    private transient LatLng latLng;
    private Address address;
    /**
     * This has no setter. It is 0 after the no-argument constructor and 5 after the LatLng-only
     * constructor.
     */
    private int zoom;

    /**
     * Leaves latLng null. Serializing the object before setLatLng is called throws
     * NullPointerException in writeObject.
     */
    public ServiceLocation() {

    }

    public ServiceLocation(LatLng latLng, int zoom) {
        this.latLng = latLng;
        this.zoom = zoom;
    }

    public ServiceLocation(LatLng latLng) {
        this(latLng, 5);
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public ServiceLocation setLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public Address getAddress() {
        return address;
    }

    public ServiceLocation setAddress(Address address) {
        this.address = address;
        return this;
    }

    public int getZoom() {
        return zoom;
    }

    /**
     * @param out output stream
     * @throws IOException if I/O errors occur while writing to the underlying
     *                     {@code OutputStream}
     */
    @Deprecated
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The latitude-then-longitude order must match readObject, or the two coordinates come
        // back swapped.
        out.defaultWriteObject();
        out.writeDouble(latLng.latitude);
        out.writeDouble(latLng.longitude);
    }

    /**
     * @param in input stream
     * @throws ClassNotFoundException Class of a serialized object cannot be
     *                                found.
     * @throws IOException            if I/O errors occur while reading from the underlying
     *                                {@code InputStream}
     */
    @Deprecated
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Default fields are read first, in the same order writeObject wrote them, and then the
        // two doubles.
        in.defaultReadObject();
        double lat = in.readDouble();
        double lng = in.readDouble();
        latLng = new LatLng(lat, lng);
    }

}
