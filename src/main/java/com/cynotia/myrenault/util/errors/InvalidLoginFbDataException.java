/*
 * Unchecked exception holding a server Error read through getError; createMessage treats it as a
 * generic RuntimeException.
 */
package com.cynotia.myrenault.util.errors;

import com.cynotia.myrenault.model.webservice.domain.errors.Error;

public class InvalidLoginFbDataException extends RuntimeException {
    public InvalidLoginFbDataException(Error error) {
        this.error = error;
    }

    private Error error;

    public Error getError() {
        return error;
    }
}
