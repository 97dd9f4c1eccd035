/*
 * Turns the car summaries of a booking offer into minimal CarDetails that hold only the id and the
 * registration number.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookOfferCarInfoVm;
import com.cynotia.myrenault.model.ui.booking.BookOffersVm;
import com.cynotia.myrenault.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class CarOfferConverter implements UiConverter<CarDetails, BookOfferCarInfoVm> {


    @Override
    public CarDetails convert(BookOfferCarInfoVm element) {
        if (element == null) {
            return null;
        }

        // Every other CarDetails field keeps its default value.
        CarDetails result = new CarDetails();
        result.setId(element.getId());
        result.setRegNumber(element.getRegNumber());
        return result;
    }


    /**
     * Unlike convert, a null offer or an empty car array gives an empty list rather than null.
     * Cars are converted in array order with a fresh converter.
     */
    public static List<CarDetails> exportList(BookOffersVm bookOffersVm) {
        CarOfferConverter converter = new CarOfferConverter();
        List<CarDetails> result = new ArrayList<>();
        if (bookOffersVm == null || Collections.isEmpty(bookOffersVm.getCarsArray())) {
            return result;
        }

        for (int i = 0; i < bookOffersVm.getCarsArray().length; i++) {
            result.add(converter.convert(bookOffersVm.getCarsArray()[i]));
        }

        return result;
    }
}
