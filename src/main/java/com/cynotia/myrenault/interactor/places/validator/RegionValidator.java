package com.cynotia.myrenault.interactor.places.validator;

import com.cynotia.myrenault.model.ui.places.GoogleMapPlace;
import com.cynotia.myrenault.model.webservice.domain.places.AddressWs;
import com.cynotia.myrenault.util.Collections;

import java.util.List;
import java.util.Set;

public class RegionValidator implements PlaceValidator<List<AddressWs>, Set<GoogleMapPlace>> {

    /**
     * Passes when either collection is empty; otherwise passes only if some autocompleted address
     * shares a place id with a map place.
     */
    @Override
    public boolean validate(List<AddressWs> autocompletedAddresses, Set<GoogleMapPlace> googleMapPlaces) {
        if (Collections.isEmpty(googleMapPlaces) || Collections.isEmpty(autocompletedAddresses)) {
            return true;
        }
        for (AddressWs ws: autocompletedAddresses) {
            if (containPlaceId(googleMapPlaces, ws.getPlaceId())) {
                return true; // placeId from map was found
            }
        }

        return false;
    }

    /**
     * Place ids are compared ignoring case. A null element stops the search with false even if a
     * later element would match.
     */
    private boolean containPlaceId(Set<GoogleMapPlace> setsToSearch, String vinId) {
        if (vinId == null) {
            // no place id to search for, so fail job
            return false;
        }
        for (GoogleMapPlace c: setsToSearch) {
            if (c == null) {
                // null element in the set, so fail job
                return false;
            } else if (vinId.equalsIgnoreCase(c.getPlaceId())) {
                // c has the same place id
                return true;
            }
        }

        return false;
    }

}
