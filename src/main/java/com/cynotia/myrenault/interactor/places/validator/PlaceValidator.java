package com.cynotia.myrenault.interactor.places.validator;

/**
 * Interface to validate place to pick.
 * @param <P1> first parameter to validate.
 * @param <P2> second parameter to validate.
 */
public interface PlaceValidator<P1, P2> {

    /**
     * Place validation.
     * @param p1 first parameter to validate.
     * @param p2 second parameter to validate.
     * @return true if validation was successful.
     */
    boolean validate(P1 p1, P2 p2);

}
