/*
 * Unchecked exception holding a server Error read through getError; createMessage gives it the
 * generic invalid-data string through its RuntimeException branch.
 */
package com.cynotia.myrenault.util.errors;

import com.cynotia.myrenault.model.webservice.domain.errors.Error;

public class ParticipateAlreadyExists extends RuntimeException {
        private static final String TAG = "ParticipateAlreadyExists";
        private Error error;
    public ParticipateAlreadyExists(Error error) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }
}
