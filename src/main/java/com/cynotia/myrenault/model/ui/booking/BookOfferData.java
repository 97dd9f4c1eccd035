/*
 * Pairs the offer id with the list of chosen cars. The list is stored and returned as given, not
 * copied, and stays null until set.
 */
package com.cynotia.myrenault.model.ui.booking;

import com.cynotia.myrenault.model.ui.CarDetails;
import java.io.Serializable;
import java.util.List;

/**
 * What the offer booking flow collects: the offer and the chosen cars.
 */
public class BookOfferData implements Serializable {
    private long offerId;
    private List<CarDetails> carDetailsList;

    public long getOfferId() {
        return offerId;
    }

    public void setOfferId(long offerId) {
        this.offerId = offerId;
    }

    public List<CarDetails> getCarDetailsList() {
        return carDetailsList;
    }

    public void setCarDetailsList(List<CarDetails> carDetailsList) {
        this.carDetailsList = carDetailsList;
    }
}
