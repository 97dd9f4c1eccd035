package com.cynotia.myrenault.interactor.places;

import com.cynotia.myrenault.interactor.places.exception.PlacesException;
import com.cynotia.myrenault.model.ui.places.Places;
import com.cynotia.myrenault.model.webservice.domain.places.PlacesParam;

/**
 * Searches places for the given PlacesParam and reports the result through the registered
 * Callback.
 */
public interface SearchPlacesInteractor {
    /**
     * Finds places for specified {@link PlacesParam}
     *
     * @param placesParam
     */
    void findPlaces(PlacesParam placesParam);

    /**
     * Register places result callback
     *
     * @param callback
     */
    void register(Callback callback);

    /**
     * Unregister places result callback
     */
    void unregister();

    /**
     * In the implementation, failures always arrive as PlacesException; other errors are wrapped
     * before they get here.
     */
    interface Callback {
        /**
         * Returns the found places
         *
         * @param places
         */
        void onPlacesSuccess(Places places);

        /**
         * Fired when places search fails
         *
         * @param e
         */
        void onPlacesFailure(PlacesException e);
    }
}
