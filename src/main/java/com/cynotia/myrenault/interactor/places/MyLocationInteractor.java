package com.cynotia.myrenault.interactor.places;

import android.content.Context;

import com.cynotia.myrenault.model.ui.booking.ServiceLocation;

/**
 * Looks up the device's current location and reports it through a Callback registered beforehand.
 */
public interface MyLocationInteractor {
    /**
     * Finds user current location
     *
     * @param context
     */
    void findCurrentLocation(Context context);

    /**
     * Register current location callback
     *
     * @param callback
     */
    void register(Callback callback);

    /**
     * Unregister current location callback
     */
    void unregister();

    /**
     * Receives the outcome of findCurrentLocation; with no callback registered nothing is
     * delivered.
     */
    interface Callback {
        /**
         * Gets service location for the current location
         *
         * @param serviceLocation
         */
        void onCurrentLocation(ServiceLocation serviceLocation);

        /**
         * Fired when location is disabled
         */
        void onLocationNotAvailable();
    }
}
