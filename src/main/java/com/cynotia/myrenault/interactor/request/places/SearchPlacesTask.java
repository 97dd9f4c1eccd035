/*
 * Reverse-geocodes a location into a sorted list of candidate addresses and rejects results
 * outside the configured region. The caller sets a PlacesParam, which supplies the coordinates,
 * the configuration holding the API key and allowed map places, and an optional source. doWork
 * queries the geocoder and runs the region check on the raw results. It then converts the reply to
 * Places, records the source, sorts the addresses with PlacesComparator and emits one result.
 * Exceptions raised in the try block go to onError.
 */
package com.cynotia.myrenault.interactor.request.places;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.interactor.places.exception.PlacesException;
import com.cynotia.myrenault.interactor.places.sorting.PlacesComparator;
import com.cynotia.myrenault.interactor.places.validator.PlaceValidator;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.places.Address;
import com.cynotia.myrenault.model.ui.places.GoogleMapPlace;
import com.cynotia.myrenault.model.ui.places.Places;
import com.cynotia.myrenault.model.webservice.dao.GeocodeService;
import com.cynotia.myrenault.model.webservice.domain.places.AddressWs;
import com.cynotia.myrenault.model.webservice.domain.places.PlacesParam;
import com.cynotia.myrenault.model.webservice.domain.places.PlacesWS;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class SearchPlacesTask extends Task<Places> {

    private static final Class<?> TAG = SearchPlacesTask.class;
    private UiConverter<Places, PlacesWS> converter;
    /**
     * May be null or replaced through setPlaceValidator; while it is null, every result passes the
     * region check.
     */
    private PlaceValidator<List<AddressWs>, Set<GoogleMapPlace>> placeValidator;
    /**
     * Required before running: a null value fails at getLocation, and that exception is reported
     * through onError.
     */
    private PlacesParam placesParam;
    private Comparator<Address> locationTypeComparator;

    public SearchPlacesTask(UiConverter<Places, PlacesWS> converter,
                            PlaceValidator<List<AddressWs>, Set<GoogleMapPlace>> placeValidator) {
        this.converter = converter;
        this.placeValidator = placeValidator;
        this.locationTypeComparator = new PlacesComparator();
    }

    public void setPlacesParam(PlacesParam placesParam) {
        this.placesParam = placesParam;
    }

    public void setPlaceValidator(PlaceValidator<List<AddressWs>, Set<GoogleMapPlace>> placeValidator) {
        this.placeValidator = placeValidator;
    }

    @Override
    protected void doWork(Context context, ProgressManager<Places> progressManager, CancelationToken cancelationToken) throws Exception {
        Logger.d(TAG, "Start searching places");
        try {
            String lang = LanguageSelector.mapLanguage();
            String geoUrl = context.getString(R.string.geocode_url);
            GeocodeService geocodeService = RetrofitRepositoryFactory.createRetrofitService(GeocodeService.class, geoUrl, GsonConverterFactory.create());
            LatLng location = placesParam.getLocation();
            // The key is read from the configuration, so placesParam must carry a configuration
            // with a map config at this point, or the exception lands in the catch below.
            String apiKey = placesParam.getConfiguration().getGoogleMapConfig().getAndroidKey();
            Response<PlacesWS> response = geocodeService.findAddresses(location.latitude + "," + location.longitude, apiKey, lang).execute();
            if (response.isSuccess()) {
                PlacesWS placesWS = response.body();
                if (!validateRegion(placesWS.getResults(), placesParam)) {
                    // Thrown inside the try, so the catch logs it and passes it to onError.
                    throw new PlacesException(1);
                }
                Places places = converter.convert(placesWS);
                // The source is stored in its string form, or as null when none was set.
                places.setSearchPlaceSource(placesParam.getSource() != null ? placesParam.getSource().toString() : null);
                // Sorts the converted list in place, so the caller receives the addresses in
                // PlacesComparator order.
                Collections.sort(places.getAddresses(), locationTypeComparator);
                progressManager.onNext(places);
                progressManager.onSuccess();
            } else {
                progressManager.onError(new PlacesException());
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex);
            progressManager.onError(ex);
        }
    }

    /**
     * Accepts everything when there is no validator or no map config. Otherwise the validator
     * judges the raw geocoded addresses, before any conversion, against the configured map places.
     */
    private boolean validateRegion(List<AddressWs> addresses, PlacesParam placesParam) {
        if (placeValidator == null || placesParam.getConfiguration() == null || placesParam.getConfiguration().getGoogleMapConfig() == null) {
            return true;
        }
        return placeValidator.validate(addresses, placesParam.getConfiguration().getGoogleMapConfig().getGoogleMapPlaces());
    }
}
