package com.cynotia.myrenault.interactor.places.exception;

/**
 * Exception linked to getting places configuration.
 */
public class PlacesConfigurationException extends Exception {

    /**
     * Carries no message or cause; the exception type alone signals the failure.
     */
    public PlacesConfigurationException() {
        super();
    }

}
