/*
 * EditCarException variant that can carry a free-text error message alongside the field errors.
 */
package com.cynotia.myrenault.util.errors;

import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;

public class NewCarException extends EditCarException {

    private String errorMessage;

    /**
     * Passes a null message, so getErrorMessage returns null unless the two-argument constructor
     * is used.
     */
    public NewCarException(FieldError errors) {
        this(errors, null);
    }

    public NewCarException(FieldError errors, String errorMessage) {
        super(errors);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
