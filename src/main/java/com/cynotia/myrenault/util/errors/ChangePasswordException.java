/*
 * Unchecked exception carrying a ChangePasswordResponse, so a catcher can read the server reply
 * through getResponse; createMessage has no branch for it, so it gets the RuntimeException
 * fallback.
 */
package com.cynotia.myrenault.util.errors;

import com.cynotia.myrenault.model.webservice.domain.ChangePasswordResponse;

public class ChangePasswordException extends RuntimeException {

    private ChangePasswordResponse response;

    public ChangePasswordException(ChangePasswordResponse response) {
        this.response = response;
    }


    public ChangePasswordResponse getResponse() {
        return response;
    }

    /**
     * Replaces the response given to the constructor and returns this so calls can be chained.
     */
    public ChangePasswordException setResponse(ChangePasswordResponse response) {
        this.response = response;
        return this;
    }
}
