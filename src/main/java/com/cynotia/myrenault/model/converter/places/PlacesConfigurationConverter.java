/*
 * Turns the web-service places configuration into its UI counterpart. convert creates an empty
 * PlacesConfiguration, fills the two boolean flags first, then builds a GoogleMapConfig from the
 * nested map settings. The map config's place entries become GoogleMapPlace objects held in a set.
 * Each helper writes into the object passed to it rather than returning it.
 */
package com.cynotia.myrenault.model.converter.places;

import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.places.GoogleMapConfig;
import com.cynotia.myrenault.model.ui.places.GoogleMapPlace;
import com.cynotia.myrenault.model.ui.places.PlacesConfiguration;
import com.cynotia.myrenault.model.webservice.domain.places.GoogleMapConfigWs;
import com.cynotia.myrenault.model.webservice.domain.places.PlaceItemConfigurationWs;
import com.cynotia.myrenault.model.webservice.domain.places.PlacesConfigurationWs;

import java.util.HashSet;
import java.util.Set;

public class PlacesConfigurationConverter implements UiConverter<PlacesConfiguration, PlacesConfigurationWs> {

    @Override
    public PlacesConfiguration convert(PlacesConfigurationWs input) {

        PlacesConfiguration placesConfiguration = new PlacesConfiguration();
        convertGlobalFields(placesConfiguration, input);
        convertGoogleMapConfig(placesConfiguration, input.getGoogleMapConfigWs());

        return placesConfiguration;
    }

    /**
     * Copies map centre, region, zoom, platform keys and location error one to one, then attaches
     * the result to the configuration; the nested map config must be non-null.
     */
    private void convertGoogleMapConfig(PlacesConfiguration placesConfiguration, GoogleMapConfigWs googleMapConfigWs) {
        GoogleMapConfig googleMapConfig = new GoogleMapConfig();
        googleMapConfig.setLatitude(googleMapConfigWs.getLatitude());
        googleMapConfig.setLongitude(googleMapConfigWs.getLongitude());
        googleMapConfig.setRegion(googleMapConfigWs.getRegion());
        googleMapConfig.setZoom(googleMapConfigWs.getZoom());
        googleMapConfig.setGoogleMapPlaces(convertGooglePlaces(googleMapConfigWs.getGoogleMapPlaces()));
        googleMapConfig.setAndroidKey(googleMapConfigWs.getAndroidKey());
        googleMapConfig.setIosKey(googleMapConfigWs.getIosKey());
        googleMapConfig.setLocationError(googleMapConfigWs.getLocationError());
        placesConfiguration.setGoogleMapConfig(googleMapConfig);
    }

    /**
     * Builds a fresh HashSet, so the input's iteration order is not kept, and each item keeps only
     * its place id and types. The input set must be non-null; an empty one gives an empty set.
     */
    private Set<GoogleMapPlace> convertGooglePlaces(Set<PlaceItemConfigurationWs> inputPlaces) {
        Set<GoogleMapPlace> googleMapPlaces = new HashSet<>();
        for (PlaceItemConfigurationWs placeItemConfigurationWs : inputPlaces) {
            GoogleMapPlace googleMapPlace = new GoogleMapPlace();
            googleMapPlace.setPlaceId(placeItemConfigurationWs.getPlaceId());
            googleMapPlace.setTypes(placeItemConfigurationWs.getTypes());
            googleMapPlaces.add(googleMapPlace);
        }
        return googleMapPlaces;
    }

    private void convertGlobalFields(PlacesConfiguration placesConfiguration, PlacesConfigurationWs input) {
        placesConfiguration.setHomePickupBooking(input.isHomePickupBooking());
        placesConfiguration.setReferAFriendAvailable(input.isReferAFriendAvailable());
    }
}
