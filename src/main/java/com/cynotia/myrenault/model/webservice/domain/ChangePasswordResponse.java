/*
 * Carries the result of a password change: a failure flag, a message and validation errors, with
 * setters that return this for chaining.
 */
package com.cynotia.myrenault.model.webservice.domain;

public class ChangePasswordResponse {
    /**
     * Without SerializedName, Gson matches these fields by name; a missing failure key reads as
     * false and the other two stay null.
     */
    private boolean failure;
    private String msg;
    private ValidationErrors validationErrors;

    public boolean isFailure() {
        return failure;
    }

    public ChangePasswordResponse setFailure(boolean failure) {
        this.failure = failure;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public ChangePasswordResponse setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public ValidationErrors getValidationErrors() {
        return validationErrors;
    }

    public ChangePasswordResponse setValidationErrors(ValidationErrors validationErrors) {
        this.validationErrors = validationErrors;
        return this;
    }
}
