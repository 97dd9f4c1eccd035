/*
 * Checked exception wrapping a RegisterValidationData read through getErrors; createMessage maps
 * it to the generic invalid-data string.
 */
package com.cynotia.myrenault.util.errors;

import com.cynotia.myrenault.model.ui.RegisterValidationData;

public class RegisterValidationException extends Exception {

    private RegisterValidationData mErrors = null;

    public RegisterValidationException(RegisterValidationData errors) {
        super();
        mErrors = errors;
    }

    public RegisterValidationData getErrors() {
        return mErrors;
    }
}
