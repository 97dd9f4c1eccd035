/*
 * Unchecked exception that carries a cause plus a FieldError, read through getValidationErrors and
 * replaceable through its setter; as a RuntimeException it needs no throws clause.
 */
package com.cynotia.myrenault.model.webservice.domain.errors;

public class ServerValidationError extends RuntimeException {
    private FieldError validationErrors;

    public ServerValidationError(Throwable cause, FieldError errors) {
        super(cause);
        this.validationErrors = errors;
    }

    public FieldError getValidationErrors() {
        return validationErrors;
    }

    public void setValidationErrors(FieldError validationErrors) {
        this.validationErrors = validationErrors;
    }
}
