/*
 * Unchecked exception carrying a server Error; createMessage returns -1 for it, so
 * createMessageString shows that error's description instead.
 */
package com.cynotia.myrenault.util.errors;

import com.cynotia.myrenault.model.webservice.domain.errors.Error;

public class InvalidAccountDataException extends RuntimeException {
    private Error error;

    public InvalidAccountDataException(Error error) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }
}
