/*
 * Bundles the inputs for one place search: a Play services LatLng position, the UI-side
 * PlacesConfiguration and the SearchPlaceSource that says how the search began. It has no
 * serialization annotations and is filled with chained setters, e.g. new
 * PlacesParam().setLocation(latLng).setSource(SearchPlaceSource.MAP).
 */
package com.cynotia.myrenault.model.webservice.domain.places;

import com.google.android.gms.maps.model.LatLng;
import com.cynotia.myrenault.model.ui.places.PlacesConfiguration;

public class PlacesParam {

    private LatLng location;
    private PlacesConfiguration configuration;
    /**
     * Null until setSource is called; code that switches on it must handle that case.
     */
    private SearchPlaceSource source;

    public LatLng getLocation() {
        return location;
    }

    public PlacesParam setLocation(LatLng location) {
        this.location = location;
        return this;
    }

    public PlacesParam setConfiguration(PlacesConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public PlacesConfiguration getConfiguration() {
        return configuration;
    }

    public SearchPlaceSource getSource() {
        return source;
    }

    public PlacesParam setSource(SearchPlaceSource source) {
        this.source = source;
        return this;
    }
}
