/*
 * Turns the web-service list of service visits into CurrentServiceUi rows for the current-services
 * screen. Each visit is mapped on its own. Display fields are filled in first, then status flags
 * and colour from ServiceStatusDecorator, then a formatted date. Three nested objects follow:
 * CarDetails, a ServiceItem and, when dealer info exists, a MyDealer whose open hours come from
 * DealerOpenHoursConverter. A null list gives null, and an empty list gives an empty list.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.model.ui.booking.OpenHours;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.webservice.domain.Dealer;
import com.cynotia.myrenault.model.webservice.domain.HistoricalServiceVisitsWs;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;
import com.cynotia.myrenault.util.uihelper.ServiceStatusDecorator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CurrentServiceVisitsUiConverter implements UiConverter<List<CurrentServiceUi>, List<HistoricalServiceVisitsWs>> {

    private static final String TAG = "CurrentServiceVisitsUiC";
    /**
     * One DealerOpenHoursConverter instance is reused for every visit in the list.
     */
    private UiConverter<OpenHours, Dealer> openHoursConverter = new DealerOpenHoursConverter();

    @Override
    public List<CurrentServiceUi> convert(List<HistoricalServiceVisitsWs> serviceVisitsWsList) {
        if (serviceVisitsWsList == null) {
            return null;
        }

        List<CurrentServiceUi> currentServiceUiList = new ArrayList<>();
        for (int i = 0; i < serviceVisitsWsList.size(); i++) {
            HistoricalServiceVisitsWs serviceVisitsWs = serviceVisitsWsList.get(i);
            CurrentServiceUi currentServiceUi = new CurrentServiceUi();
            currentServiceUi.setId(serviceVisitsWs.getId());
            currentServiceUi.setCarName(serviceVisitsWs.getModelName());
            // "-" stands in for a missing service category so the job type is never null.
            currentServiceUi.setTypeOfJob(serviceVisitsWs.getServiceCategory() == null ? "-" : serviceVisitsWs.getServiceCategory());
            currentServiceUi.setStatus(serviceVisitsWs.getStatus());
            // The status id is narrowed to int to look up its colour decoration.
            currentServiceUi.setStateColor(ServiceStatusDecorator.getDecoration((int) serviceVisitsWs.getStatusId()));
            currentServiceUi.setCarImage(serviceVisitsWs.getImageUrl());
            // A non-null registration number gets a trailing space, and a null one becomes an
            // empty string.
            currentServiceUi.setRegNumber(serviceVisitsWs.getRegNumber() == null ?
                    "" : (serviceVisitsWs.getRegNumber() + " "));
            currentServiceUi.setMileage(serviceVisitsWs.getMileage() + "");
            currentServiceUi.setPhone(serviceVisitsWs.getPhone());
            currentServiceUi.setBookingId(String.valueOf(serviceVisitsWs.getBookingId()));
            // The alert flag is raised only for READY_FOR_PICKUP, and editing is allowed only
            // while the status is BOOKED.
            currentServiceUi.setAlert(serviceVisitsWs.getStatusId() == ServiceStatusDecorator.READY_FOR_PICKUP);
            currentServiceUi.setCanBeEdited(serviceVisitsWs.getStatusId() == ServiceStatusDecorator.BOOKED);
            currentServiceUi.setScopeOfService(serviceVisitsWs.getScopeOfServiceRequest());

            // If the service date cannot be parsed, the UI date is left unset rather than filled
            // with a placeholder.
            Date date = DateConvertHelper.prepareDateFromWebDoubleCheck(serviceVisitsWs.getServiceDate());
            if (date != null) {
                // The day and month names follow the app language from LanguageSelector, while the
                // time always uses the "en" locale in 24-hour form. The result reads as weekday,
                // day, month name and year, then a comma and HH:mm.
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy",
                        Locale.forLanguageTag(LanguageSelector.mapLanguage()));
                SimpleDateFormat serviceTimeFormat = new SimpleDateFormat("HH:mm", Locale.forLanguageTag("en"));
                currentServiceUi.setDate(String.format("%s, %s",
                        DateConvertHelper.prepareDate(dateFormat, date), DateConvertHelper.prepareDate(serviceTimeFormat, date)));
            }

            // Car details are rebuilt from the visit itself, and both name and modelName take the
            // visit's model name.
            CarDetails carDetails = new CarDetails();
            carDetails.setId(serviceVisitsWs.getCarId());
            carDetails.setModelName(serviceVisitsWs.getModelName());
            carDetails.setName(serviceVisitsWs.getModelName());
            carDetails.setRegNumber(serviceVisitsWs.getRegNumber());
            carDetails.setMileage(serviceVisitsWs.getMileage());
            carDetails.setPhoto(serviceVisitsWs.getImageUrl());
            currentServiceUi.setCarDetails(carDetails);

            ServiceItem serviceItem = new ServiceItem();
            // A null category or type id becomes -1.
            if (serviceVisitsWs.getServiceCategoryId() != null) {
                serviceItem.setCategoryId(serviceVisitsWs.getServiceCategoryId());
            } else {
                serviceItem.setCategoryId(-1L);
            }
            if (serviceVisitsWs.getServiceTypeId() != null) {
                serviceItem.setType(serviceVisitsWs.getServiceTypeId());
            } else {
                serviceItem.setType(-1L);
            }
            serviceItem.setSubCategoryName(serviceVisitsWs.getServiceType());
            currentServiceUi.setServiceItem(serviceItem);

            // Dealer fields and the MyDealer object are filled only when dealer info is present.
            // Otherwise the dealer name, phone, coordinates and dealer stay unset.
            if (serviceVisitsWs.getDealerInfo() != null) {
                Dealer dealer = serviceVisitsWs.getDealerInfo();
                currentServiceUi.setDealerName(dealer.getName());
                currentServiceUi.setDealerPhone(dealer.getPhone());
                // Latitude and longitude are turned into strings by concatenation.
                currentServiceUi.setLatitude(dealer.getLatitude() + "");
                currentServiceUi.setLongitude(dealer.getLongitude() + "");
                MyDealer myDealer = new MyDealer();
                myDealer.setEmail(dealer.getEmail());
                // id and uniqueId both take the dealer's unique id.
                myDealer.setId(dealer.getUniqueId());
                myDealer.setUniqueId(dealer.getUniqueId());
                myDealer.setName(dealer.getName());
                myDealer.setPhone(dealer.getPhone());
                myDealer.setDealerOpenHours(openHoursConverter.convert(dealer));
                currentServiceUi.setDealer(myDealer);
            }

            currentServiceUiList.add(currentServiceUi);
        }

        return currentServiceUiList;
    }
}
