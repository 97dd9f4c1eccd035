/*
 * Unchecked exception that holds a FieldError of validation errors, read through getErrors;
 * NewCarException extends it.
 */
package com.cynotia.myrenault.util.errors;

import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;

/**
 * Contains validation errors
 */
public class EditCarException extends RuntimeException {

    FieldError errors;

    public EditCarException(FieldError errors) {
        this.errors = errors;
    }

    public FieldError getErrors() {
        return errors;
    }
}
