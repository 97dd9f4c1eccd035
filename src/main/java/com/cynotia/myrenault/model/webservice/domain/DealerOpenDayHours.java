/*
 * Holds one opening interval of a dealer's day as three strings that Gson fills from the "from",
 * "to" and "formated" JSON keys. Setters return this so calls can be chained, and nothing here
 * checks that the times parse or that from comes before to.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DealerOpenDayHours implements Serializable {

    @SerializedName("from")
    private String mFrom;

    @SerializedName("to")
    private String mTo;

    /**
     * The JSON key is spelled "formated" while the field is mFormatted, so the annotation value
     * must keep that spelling for the field to be filled.
     */
    @SerializedName("formated")
    private String mFormatted;

    public String getFrom() {
        return mFrom;
    }

    public DealerOpenDayHours setFrom(String from) {
        this.mFrom = from;
        return this;
    }

    public String getTo() {
        return mTo;
    }

    public DealerOpenDayHours setTo(String to) {
        this.mTo = to;
        return this;
    }

    public String getFormatted() {
        return mFormatted;
    }

    public DealerOpenDayHours setFormatted(String formatted) {
        this.mFormatted = formatted;
        return this;
    }
}
