/*
 * Pairs a place id with a set of type strings. Setters return the instance for chaining. It keeps
 * identity equality, so sets treat equal-looking instances as distinct.
 */
package com.cynotia.myrenault.model.ui.places;

import java.util.Set;

public class GoogleMapPlace {
    private String placeId;
    private Set<String> types;

    public String getPlaceId() {
        return placeId;
    }

    public GoogleMapPlace setPlaceId(String placeId) {
        this.placeId = placeId;
        return this;
    }

    public Set<String> getTypes() {
        return types;
    }

    public GoogleMapPlace setTypes(Set<String> types) {
        this.types = types;
        return this;
    }
}
