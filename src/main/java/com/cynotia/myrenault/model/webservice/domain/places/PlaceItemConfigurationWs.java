/*
 * Pairs a place identifier with a set of type strings; GoogleMapConfigWs keeps a set of these.
 */
package com.cynotia.myrenault.model.webservice.domain.places;

import java.util.Set;

public class PlaceItemConfigurationWs {
    private String placeId;
    /**
     * Null when no types were supplied, and empty when an empty list was supplied; callers must
     * handle both.
     */
    private Set<String> types;

    public String getPlaceId() {
        return placeId;
    }

    public PlaceItemConfigurationWs setPlaceId(String placeId) {
        this.placeId = placeId;
        return this;
    }

    public Set<String> getTypes() {
        return types;
    }

    public PlaceItemConfigurationWs setTypes(Set<String> types) {
        this.types = types;
        return this;
    }
}
