package com.cynotia.myrenault.model.webservice.domain.errors;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of an ErrorItem, read from "code" and "message". The code is numeric text and may be
 * null or empty.
 */
public class ErrorCodeMesssageItem {

    @SerializedName("code")
    private String mCode;

    /**
     * Public because ErrorMessageFactory reads the field directly.
     */
    @SerializedName("message")
    public String message;

    public ErrorCodeMesssageItem(String code, String message) {
        this.mCode = code;
        this.message = message;
    }

    public String getCode() {
        return mCode;
    }

    public String getMessage() {
        return message;
    }
}
