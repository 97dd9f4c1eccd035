/*
 * Converts car data in both directions: convert turns a web-service car into the UI CarDetails,
 * and convertToWeb turns CarDetails back into the AddCar request. Incoming data gets parsed dates,
 * a bookable flag, the copied PDF files, and service items made by ServiceResponseConverter, which
 * are sorted and marked as past or upcoming. Outgoing dates depend on the weakly held Context,
 * which DateConvertHelper uses to decide whether a date was actually selected.
 */
package com.cynotia.myrenault.model.converter;

import android.content.Context;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.webservice.domain.AddCar;
import com.cynotia.myrenault.model.webservice.domain.CarWs;
import com.cynotia.myrenault.model.webservice.domain.ServiceResponse;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Converter;

public class CarDetailsConverter implements UiConverter<CarDetails, CarWs> {

    private static final Class<CarDetailsConverter> TAG = CarDetailsConverter.class;

    private WeakReference<Context> contextWeakReference;
    private Converter<ServiceResponse, ServiceItem> converter;

    public CarDetailsConverter(Context contextWeakReference) {
        this.contextWeakReference = new WeakReference<Context>(contextWeakReference);
        converter = new ServiceResponseConverter();
    }

    public AddCar convertToWeb(CarDetails element) {
        if (element == null) {
            return null;
        }

        AddCar result = new AddCar();
        result.setId(element.getId());
        result.setVin(element.getVin());
        // The web model stores "new" while the UI stores "used", so the flag is inverted here and
        // inverted back in convert.
        result.setIsNewVehicle(!element.isUsed());
        result.setYearOfProduction(element.getYearOfProduction());
        result.setRegistrationNumber(element.getRegNumber());
        result.setMileage(element.getMileage());
        result.setAnnualMileage(element.getAnnualMileage());
        result.setVinRegisteredByUser(element.isVinRegisteredByUser());

        // If the Context has already been collected, both dates are left out of the request.
        if (contextWeakReference.get() != null) {
            // Both dates share one try, so a parse failure on the first also skips the second.
            try {

                if (DateConvertHelper.isDateSelected(contextWeakReference.get(), element.getDateOfFirstRegistration())) {
                    result.setDateOfRegistrationDateTime(DateConvertHelper.prepareDateWeb(element.getDateOfFirstRegistration()));
                }

                if (DateConvertHelper.isDateSelected(contextWeakReference.get(), element.getDateOfLastInspection())) {
                    result.setTechnicalControlDateDateTime(DateConvertHelper.prepareDateWeb(element.getDateOfLastInspection()));
                }
            } catch (ParseException e) {
                Logger.e(TAG, "Error during dates conversion " + e.getMessage());
            }
        }

        return result;
    }

    @Override
    public CarDetails convert(CarWs element) {
        if (element == null) {
            return null;
        }

        CarDetails result = new CarDetails();

        result.setId(element.getId());
        result.setModelId(element.getModelID());
        result.setVersionId(element.getVersionID());
        result.setVersionName(element.getVersion());
        result.setVin(element.getVin());
        result.setIsUserPhoto(element.isUserImage());
        result.setRegNumber(element.getRegistrationNumber());
        result.setMileageUpdateAlert(element.isMileageUpdateAlert());
        result.setYearOfProduction(element.getYearOfProduction());
        result.setBookingAvailable(element.isBookingAvailable());

        // Each date has its own try, so a bad registration date does not stop the inspection date
        // from being read.
        try {
            result.setDateOfFirstRegistration(DateConvertHelper.prepareDateUiFromWebT(element.getDateOfRegistrationDateTime()));
        } catch (ParseException e) {
            Logger.e(TAG, "Error during date conversion " + e.getMessage());
        }

        try {
            result.setDateOfLastInspection(DateConvertHelper.prepareDateUiFromWebT(element.getTechnicalControlDateDateTime()));
        } catch (ParseException e) {
            Logger.e(TAG, "Error during date conversion " + e.getMessage());
        }

        if (element.getBookingDate() != null) {
            result.setBookingDate(DateConvertHelper.toDate(element.getBookingDate(), "yyyy-MM-dd'T'HH:mm:ss"));
        }

        // A car that already has a booking date is marked not bookable; any other car is bookable.
        if (result.getBookingDate() != null) {
            result.setBookable(false);
        } else {
            result.setBookable(true);
        }

        result.setMileage(element.getMileage());
        result.setAnnualMileage(element.getAnnualMileage());
        result.setUsed(!element.isNewVehicle());
        result.setPhoto(element.getImageUrl());

        if (element.getFiles() != null) {
            int filesSize = element.getFiles().size();
            for (int i = 0; i < filesSize; i++) {
                // Files are appended to the list the new CarDetails already holds rather than
                // replacing it.
                result.getPdfList().add(element.getFiles().get(i));
            }
        }

        List<ServiceItem> serviceItemList = new ArrayList<>();
        if (element.getServices() != null) {
            for (int i = 0; i < element.getServices().size(); i++) {
                // A service that fails to convert is logged and skipped, so this list may be
                // shorter than the web one.
                try {
                    ServiceItem serviceItem = converter.convert(element.getServices().get(i));
                    // A service counts as old only when the car's mileage is strictly greater, so
                    // at 30000 km a 30000 km service is still upcoming.
                    serviceItem.setOld(element.getMileage() > serviceItem.getMileage());
                    serviceItemList.add(serviceItem);
                } catch (IOException e) {
                    Logger.e("TAG", "Error parsing service list");
                }
            }
        }

        // ServiceItem itself serves as the comparator. After sorting, only the first item that is
        // not old gets the first flag; e.g. old, upcoming, upcoming marks the second item.
        Collections.sort(serviceItemList, new ServiceItem());
        for (int i = 0; i < serviceItemList.size(); i++) {
            if (!serviceItemList.get(i).isOld()) {
                serviceItemList.get(i).setFirst(true);
                break;
            }
        }

        result.setServiceItem(serviceItemList);

        return result;
    }

}
