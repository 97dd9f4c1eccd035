package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of an offer booking: the ids of the cars the offer is booked for.
 */
public class BookOfferForCarsWs {

    @SerializedName("carIds")
    private List<Long> carIds;

    public BookOfferForCarsWs(List<Long> carIds) {
        this.carIds = carIds;
    }
}
