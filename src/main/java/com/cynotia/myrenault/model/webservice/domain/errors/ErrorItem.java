/*
 * Pairs an error key with its list of code and message items, read from the JSON keys "key" and
 * "value".
 */
package com.cynotia.myrenault.model.webservice.domain.errors;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ErrorItem {

    /**
     * Starts as an empty list, so a new instance returns non-null values until setValues replaces
     * it.
     */
    @SerializedName("value")
    private List<ErrorCodeMesssageItem> mValues = new ArrayList<>();

    @SerializedName("key")
    private String mKey;

    public List<ErrorCodeMesssageItem> getValues() {
        return mValues;
    }

    public void setValues(List<ErrorCodeMesssageItem> mValues) {
        this.mValues = mValues;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }
}
