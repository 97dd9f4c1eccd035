/*
 * Lists how a place search started; PlacesParam carries one of these values.
 */
package com.cynotia.myrenault.model.webservice.domain.places;

public enum SearchPlaceSource {
    MAP, AUTOCOMPLETE_PLACE, LOCATION
}
