package com.cynotia.myrenault.model.webservice.domain.booking;

import java.io.Serializable;

/**
 * Error body of a rejected booking, read from the keys "error" and "errorDescription". It is kept
 * inside InvalidBookingDataException, so it is Serializable like the exception.
 */
public class BookingErrorWs implements Serializable {

    private String error;

    private String errorDescription;

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
