/*
 * Models one address result: readable address text, a place identifier and a nested geometry. Gson
 * maps the snake_case JSON keys onto the camelCase fields through @SerializedName. Each setter
 * returns this, so an address can be built in one chained expression.
 */
package com.cynotia.myrenault.model.webservice.domain.places;

import com.google.gson.annotations.SerializedName;

public class AddressWs {
    @SerializedName("formatted_address")
    private String formattedAddress;
    @SerializedName("place_id")
    private String placeId;
    /**
     * Has no annotation, so Gson's default naming uses the field name, geometry, as the key. It
     * holds GeometryWs, which in turn holds the LocationWs coordinates.
     */
    private GeometryWs geometry;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public AddressWs setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
        return this;
    }

    public String getPlaceId() {
        return placeId;
    }

    public AddressWs setPlaceId(String placeId) {
        this.placeId = placeId;
        return this;
    }

    public GeometryWs getGeometry() {
        return geometry;
    }

    public AddressWs setGeometry(GeometryWs geometry) {
        this.geometry = geometry;
        return this;
    }
}
