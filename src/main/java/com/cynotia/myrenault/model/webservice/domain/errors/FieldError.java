/*
 * Wraps the list of error items found under the JSON key "errors".
 */
package com.cynotia.myrenault.model.webservice.domain.errors;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Klasa reprezentuje bledy zwrocone przez AS
 */
public class FieldError implements Serializable
{

    @SerializedName("errors")
    private List<ErrorItem> mErrors = null;

    /**
     * Replaces the null initial value with an empty list, so getErrors on a freshly built instance
     * returns an empty list.
     */
    public FieldError() {
        this.mErrors = new ArrayList<>();
    }

    public void setErrors(List<ErrorItem> mErrors) {
        this.mErrors = mErrors;
    }

    public List<ErrorItem> getErrors() {
        return mErrors;
    }
}
