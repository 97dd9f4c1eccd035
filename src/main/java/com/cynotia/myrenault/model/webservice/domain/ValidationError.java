/*
 * Holds one validation failure: the key that names the failing input, read from "key", and a list
 * of ValidationValueError entries, read from "value". Both start null and stay null when their
 * JSON keys are absent.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for validation errors.
 *
 */
public class ValidationError {
    @SerializedName("key")
    private String mKey = null;
    @SerializedName("value")
    private List<ValidationValueError> mValues = null;

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public List<ValidationValueError> getValues() {
        return mValues;
    }

    public void setValues(List<ValidationValueError> values) {
        mValues = values;
    }
}
