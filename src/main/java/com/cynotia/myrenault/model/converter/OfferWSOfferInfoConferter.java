/*
 * Builds the offer-details result from a web service offer: the print and PDF links, plus booking
 * information holding the offer id and one car entry per registered car.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.interactor.DownloadOfferInfoInteractor;
import com.cynotia.myrenault.model.ui.booking.BookOfferCarInfoVm;
import com.cynotia.myrenault.model.ui.booking.BookOffersVm;
import com.cynotia.myrenault.model.webservice.domain.OfferWS;

public class OfferWSOfferInfoConferter implements UiConverter<DownloadOfferInfoInteractor.ResultOfferInfo, OfferWS> {


    @Override
    public DownloadOfferInfoInteractor.ResultOfferInfo convert(OfferWS source) {

        // Unlike the other converters, null input here ends in an unchecked exception instead of a
        // null result.
        if(source==null) {
            throw new RuntimeException();
        }

        DownloadOfferInfoInteractor.ResultOfferInfo info = new DownloadOfferInfoInteractor.ResultOfferInfo();
        info.setLingToPrintPage(source.getPrintUrl());
        info.setLinkToPdf(source.getPdfUrl());

        BookOffersVm bookingInfo = new BookOffersVm();
        bookingInfo.setOfferId(source.getId());

        // A null car array gives an empty array of cars rather than null.
        int length = source.getCars() == null ? 0 : source.getCars().length;
        BookOfferCarInfoVm[] registredCars = new BookOfferCarInfoVm[length];

        for (int i =0; i< length; i++){
            BookOfferCarInfoVm car = new BookOfferCarInfoVm();
            // Each car keeps its VIN, id, model name and registration at the same index.
            car.setVin(source.getCars()[i].getVin());
            car.setId(source.getCars()[i].getId());
            car.setModelName(source.getCars()[i].getModelName());
            car.setRegNumber(source.getCars()[i].getRegNumber());

            registredCars[i] = car;
        }

        bookingInfo.setCarsArray(registredCars);
        info.setBookingInfo(bookingInfo);

        return info;
    }
}
