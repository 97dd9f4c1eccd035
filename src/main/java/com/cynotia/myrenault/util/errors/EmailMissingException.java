/*
 * Checked exception, optionally carrying a FieldError, that createMessage maps to the
 * invalid-email profile message.
 */
package com.cynotia.myrenault.util.errors;

import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;

public class EmailMissingException extends Exception {

    /**
     * Stays null when the no-argument constructor is used, so readers must check it.
     */
    public FieldError errors = null;

    public EmailMissingException() {
        super();
    }

    public EmailMissingException(FieldError errors ) {
        super();
        this.errors = errors;
    }
}
