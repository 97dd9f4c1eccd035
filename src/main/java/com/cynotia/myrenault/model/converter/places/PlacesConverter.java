/*
 * Converts a web-service places response into a Places model holding one Address per result.
 */
package com.cynotia.myrenault.model.converter.places;

import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.places.Address;
import com.cynotia.myrenault.model.ui.places.Places;
import com.cynotia.myrenault.model.webservice.domain.places.AddressWs;
import com.cynotia.myrenault.model.webservice.domain.places.PlacesWS;

import java.util.ArrayList;
import java.util.List;

public class PlacesConverter implements UiConverter<Places, PlacesWS> {
    /**
     * Reused by every convert call on this instance; AddressConverter keeps no fields, so no state
     * carries between calls.
     */
    private UiConverter<Address, AddressWs> addressConverter = new AddressConverter();

    @Override
    public Places convert(PlacesWS input) {
        Places places = new Places();
        List<Address> addresses = new ArrayList<>();
        // Addresses keep the response's result order; an empty result list gives an empty address
        // list.
        for (AddressWs addressWs : input.getResults()) {
            addresses.add(addressConverter.convert(addressWs));
        }
        places.setAddresses(addresses);
        return places;
    }
}
