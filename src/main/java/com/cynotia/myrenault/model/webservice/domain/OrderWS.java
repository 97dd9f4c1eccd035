package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a shop order placed from the cart: the buyer's notes and where the order comes from.
 */
public class OrderWS {

    @SerializedName("notes")
    private String notes;

    @SerializedName("source")
    private String source;

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
