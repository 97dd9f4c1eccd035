/*
 * Pairs one offer id with an array of car info entries for booking an offer.
 */
package com.cynotia.myrenault.model.ui.booking;

import java.io.Serializable;

public class BookOffersVm implements Serializable
{

        /**
         * Package-private fields default to 0 and an empty array, so getCarsArray never returns
         * null unless null is set.
         */
        long offerId = 0;

        BookOfferCarInfoVm[] carsArray = new BookOfferCarInfoVm[0];

        public long getOfferId()
        {
                return offerId;
        }

        public BookOfferCarInfoVm[] getCarsArray()
        {
                return carsArray;
        }

        public void setOfferId(long offerId)
        {
                this.offerId = offerId;
        }

        public void setCarsArray(BookOfferCarInfoVm[] carsArray)
        {
                this.carsArray = carsArray;
        }
}
