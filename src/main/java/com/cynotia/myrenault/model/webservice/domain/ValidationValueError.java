package com.cynotia.myrenault.model.webservice.domain;

import com.cynotia.myrenault.model.webservice.domain.errors.ErrorCodeMesssageItem;

/**
 * One message of a ValidationError, read from {"code": "...", "message": "..."}. It has the same
 * shape as the field error item, whose members it takes over.
 */
public class ValidationValueError extends ErrorCodeMesssageItem {

    public ValidationValueError(String code, String message) {
        super(code, message);
    }
}
