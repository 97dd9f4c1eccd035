/*
 * Maps one geocoding web-service result into the UI Address model, copying the formatted address,
 * place id and location type and building a Google Maps LatLng from the geometry's latitude and
 * longitude.
 */
package com.cynotia.myrenault.model.converter.places;

import com.google.android.gms.maps.model.LatLng;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.places.Address;
import com.cynotia.myrenault.model.webservice.domain.places.AddressWs;
import com.cynotia.myrenault.model.webservice.domain.places.GeometryWs;

public class AddressConverter implements UiConverter<Address, AddressWs> {

    @Override
    public Address convert(AddressWs addressWs) {
        Address address = new Address();
        address.setFormattedAddress(addressWs.getFormattedAddress());
        // Geometry and its location are read without checks, so the input must carry both.
        GeometryWs geometryWs = addressWs.getGeometry();
        address.setLocation(new LatLng(geometryWs.getLocation().getLat(),
                geometryWs.getLocation().getLng()));
        address.setLocationType(geometryWs.getLocationType());
        address.setPlaceId(addressWs.getPlaceId());
        return address;
    }
}
