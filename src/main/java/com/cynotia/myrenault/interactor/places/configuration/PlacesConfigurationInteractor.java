/*
 * Defines the contract for loading a places configuration. A caller registers a Callback and calls
 * fetchConfiguration, and the outcome arrives through the Callback's success or failure method.
 */
package com.cynotia.myrenault.interactor.places.configuration;

import com.cynotia.myrenault.interactor.places.exception.PlacesConfigurationException;
import com.cynotia.myrenault.model.ui.places.PlacesConfiguration;

public interface PlacesConfigurationInteractor {

    void fetchConfiguration();
    /**
     * The callback is kept until unregister is called.
     */
    void register(Callback l);
    void unregister();

    interface Callback {

        void onPlacesConfigurationFailure(PlacesConfigurationException exception);
        void onPlacesConfigurationSuccess(PlacesConfiguration placesConfiguration);

    }

}
