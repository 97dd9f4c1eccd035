/*
 * Checked exception with an optional public FieldError; createMessageConcatString joins its
 * messages and falls back to update-failed when it is null.
 */
package com.cynotia.myrenault.util.errors;

import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;

public class NoDataException extends Exception {

    public FieldError errors = null;

    public NoDataException() {
        super();
    }

    public NoDataException(FieldError errors ) {
        super();
        this.errors = errors;
    }

}
