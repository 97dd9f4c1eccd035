package com.cynotia.myrenault.interactor.places;

import com.google.android.libraries.places.api.model.Place;
import com.cynotia.myrenault.interactor.places.exception.PlacesException;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.model.ui.places.PlacesConfiguration;

/**
 * Checks a Place against a PlacesConfiguration and reports the resulting ServiceLocation, or the
 * failure, through the registered Callback.
 */
public interface PlaceValidationInteractor {
    /**
     * Validates specified {@link Place} for given {@link PlacesConfiguration}
     *
     * @param place
     * @param placesConfiguration
     */
    void validatePlace(Place place, PlacesConfiguration placesConfiguration);

    /**
     * Register places validation callback
     *
     * @param callback
     */
    void register(Callback callback);

    /**
     * Unregister places validation callback
     */
    void unregister();

    /**
     * In the implementation, failures always arrive as PlacesException; other errors are wrapped
     * before they get here.
     */
    interface Callback {
        /**
         * Returns corresponding service location
         *
         * @param serviceLocation
         */
        void onPlaceValidationSuccess(ServiceLocation serviceLocation);

        /**
         * Fired when places validation fails
         *
         * @param e
         */
        void onPlaceValidationFailure(PlacesException e);
    }
}
