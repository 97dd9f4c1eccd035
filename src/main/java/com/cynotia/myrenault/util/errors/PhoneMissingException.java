/*
 * Checked exception, optionally carrying a FieldError, that createMessage maps to the
 * invalid-phone profile message.
 */
package com.cynotia.myrenault.util.errors;

import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;

public class PhoneMissingException extends Exception {

    /**
     * Stays null when the no-argument constructor is used, so readers must check it.
     */
    public FieldError errors = null;

    public PhoneMissingException() {
        super();
    }

    public PhoneMissingException(FieldError errors ) {
        super();
        this.errors = errors;
    }

}
