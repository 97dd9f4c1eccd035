/*
 * Wraps the list of AddressWs found under the JSON key results. It is declared Serializable, and
 * its setter returns this.
 */
package com.cynotia.myrenault.model.webservice.domain.places;

import java.io.Serializable;
import java.util.List;

public class PlacesWS implements Serializable {
    private List<AddressWs> results;

    /**
     * Null when the key is absent; it is empty only if the JSON held an empty array.
     */
    public List<AddressWs> getResults() {
        return results;
    }

    public PlacesWS setResults(List<AddressWs> results) {
        this.results = results;
        return this;
    }
}
