/*
 * Resolves a place the user picked into a ServiceLocation, but only after checking that its
 * coordinates fall in an allowed region. The caller injects a validator and sets the Place, and
 * optionally the PlacesConfiguration, before the task runs. doWork reverse-geocodes the place's
 * coordinates and hands the returned addresses and the configured map places to the validator. If
 * they are accepted, it emits one ServiceLocation built from the Place itself. Exceptions raised
 * inside the try block, including a rejected region, reach the ProgressManager through onError.
 */
package com.cynotia.myrenault.interactor.request.places;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.interactor.places.exception.PlacesException;
import com.cynotia.myrenault.interactor.places.validator.PlaceValidator;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.model.ui.places.Address;
import com.cynotia.myrenault.model.ui.places.GoogleMapPlace;
import com.cynotia.myrenault.model.ui.places.PlacesConfiguration;
import com.cynotia.myrenault.model.webservice.dao.GeocodeService;
import com.cynotia.myrenault.model.webservice.domain.places.AddressWs;
import com.cynotia.myrenault.model.webservice.domain.places.PlacesWS;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.List;
import java.util.Set;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class PlaceValidationTask extends Task<ServiceLocation> {

    private static final Class<?> TAG = PlaceValidationTask.class;
    /**
     * May be null, in which case validateRegion accepts every geocoding result.
     */
    private PlaceValidator<List<AddressWs>, Set<GoogleMapPlace>> placeValidator;
    /**
     * Required before running: a null Place fails at getLatLng, and that exception is logged and
     * passed to onError.
     */
    private Place place;
    private PlacesConfiguration placesConfiguration;

    public PlaceValidationTask(PlaceValidator<List<AddressWs>, Set<GoogleMapPlace>> placeValidator) {
        this.placeValidator = placeValidator;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public void setPlacesConfiguration(PlacesConfiguration placesConfiguration) {
        this.placesConfiguration = placesConfiguration;
    }

    @Override
    protected void doWork(Context context, ProgressManager<ServiceLocation> progressManager, CancelationToken cancelationToken) throws Exception {
        Logger.d(TAG, "Start searching places");
        try {
            String lang = LanguageSelector.mapLanguage();
            String url = context.getString(R.string.geocode_url);
            GeocodeService geocodeService = RetrofitRepositoryFactory.createRetrofitService(GeocodeService.class, url, GsonConverterFactory.create());
            LatLng location = place.getLatLng();
            String apiKey = context.getString(R.string.maps_api_key);
            // Coordinates are sent as "lat,lng", so 48.85 and 2.35 become "48.85,2.35". The key
            // comes from a string resource here, while SearchPlacesTask reads it from the
            // configuration.
            Response<PlacesWS> response = geocodeService.findAddresses(location.latitude + "," + location.longitude, apiKey, lang).execute();
            if (response.isSuccess()) {
                PlacesWS placesWS = response.body();
                // The geocoding results serve only this check; none of their fields end up in the
                // emitted location.
                if (!validateRegion(placesWS.getResults(), placesConfiguration)) {
                    // Thrown inside the try, so the catch below logs it and hands it to onError.
                    throw new PlacesException(1);
                }
                // Address fields come from the picked Place, not from the geocoder's reply.
                ServiceLocation serviceLocation = new ServiceLocation(place.getLatLng());
                serviceLocation.setAddress(new Address()
                        .setPlaceId(place.getId())
                        .setFormattedAddress(place.getAddress())
                        .setLocation(place.getLatLng()));
                progressManager.onNext(serviceLocation);
                progressManager.onSuccess();
            } else {
                // A non-2xx reply yields a PlacesException without the code used for the region
                // rejection above.
                progressManager.onError(new PlacesException());

            }
        } catch (Exception ex) {
            Logger.e(TAG, ex);
            progressManager.onError(ex);
        }
    }

    /**
     * Returns true when there is no validator, no configuration or no map config to check against;
     * otherwise the validator decides from the raw geocoded addresses and the configured set of
     * map places.
     */
    private boolean validateRegion(List<AddressWs> addresses, PlacesConfiguration placesConfiguration) {
        if (placeValidator == null || placesConfiguration == null || placesConfiguration.getGoogleMapConfig() == null) {
            return true;
        }
        return placeValidator.validate(addresses, placesConfiguration.getGoogleMapConfig().getGoogleMapPlaces());
    }
}
