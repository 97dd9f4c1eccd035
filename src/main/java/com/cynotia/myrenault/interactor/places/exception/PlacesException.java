/*
 * Reports a places failure with an optional error code. The no-argument constructor keeps -1,
 * which equals UNKNOWN.
 */
package com.cynotia.myrenault.interactor.places.exception;

public class PlacesException extends Exception {

    public static final int UNKNOWN = -1;
    public static final int INVALID_REGION = 1;

    /**
     * The default of -1 matches UNKNOWN, so getErrorCode returns UNKNOWN unless a code was passed
     * in.
     */
    private int errorCode = -1;

    public PlacesException() {
        super();
    }

    public PlacesException(final int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
