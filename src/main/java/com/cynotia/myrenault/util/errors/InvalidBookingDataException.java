/*
 * Checked exception carrying a BookingErrorWs; createMessageConcatString returns its error
 * description as the message text.
 */
package com.cynotia.myrenault.util.errors;

import com.cynotia.myrenault.model.webservice.domain.booking.BookingErrorWs;

public class InvalidBookingDataException extends Exception {

    BookingErrorWs errorWs;

    public InvalidBookingDataException(BookingErrorWs errorWs) {
        this.errorWs = errorWs;
    }

    public BookingErrorWs getErrorWs() {
        return errorWs;
    }
}
