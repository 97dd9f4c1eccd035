/*
 * Builds the UI model of a single service visit from its web-service form. Plain fields are
 * copied, and the status id gives a color and two flags. The service date and slot become booking
 * calendar data. Car details and a service item are always built. When dealer info is present,
 * dealer fields are filled in along with a MyDealer whose opening hours come from
 * openHoursConverter. Optional parts whose input is missing are left unset, and missing category
 * or type ids become -1.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.model.ui.booking.OpenHours;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.webservice.domain.Dealer;
import com.cynotia.myrenault.model.webservice.domain.HistoricalServiceVisitsWs;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;
import com.cynotia.myrenault.util.uihelper.ServiceStatusDecorator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ServiceDetailsConverter implements UiConverter<CurrentServiceUi, HistoricalServiceVisitsWs> {

    private final static String TAG = "ServiceDetailsConverter";

    /**
     * Set once in the constructor to a DealerOpenHoursConverter and used only for the dealer's
     * opening hours.
     */
    private UiConverter<OpenHours, Dealer> openHoursConverter;

    public ServiceDetailsConverter() {
        this.openHoursConverter = new DealerOpenHoursConverter();
    }

    @Override
    public CurrentServiceUi convert(HistoricalServiceVisitsWs serviceVisitsWs) {
        if (serviceVisitsWs == null) return null;

        CurrentServiceUi currentServiceUi = new CurrentServiceUi();

        currentServiceUi.setId(serviceVisitsWs.getId());
        currentServiceUi.setCarName(serviceVisitsWs.getModelName());
        currentServiceUi.setTypeOfJob(serviceVisitsWs.getServiceCategory());
        currentServiceUi.setStatus(serviceVisitsWs.getStatus());
        // The status id is narrowed to int for the decorator's color lookup.
        currentServiceUi.setStateColor(ServiceStatusDecorator.getDecoration((int) serviceVisitsWs.getStatusId()));
        currentServiceUi.setCarImage(serviceVisitsWs.getImageUrl());
        currentServiceUi.setRegNumber(serviceVisitsWs.getRegNumber());
        currentServiceUi.setMileage(serviceVisitsWs.getMileage() + "");
        currentServiceUi.setPhone(serviceVisitsWs.getPhone());
        currentServiceUi.setBookingId(String.valueOf(serviceVisitsWs.getBookingId()));
        // The alert is raised only when the status id equals READY_FOR_PICKUP, and editing is
        // allowed only when it equals BOOKED.
        currentServiceUi.setAlert(serviceVisitsWs.getStatusId() == ServiceStatusDecorator.READY_FOR_PICKUP);
        currentServiceUi.setCanBeEdited(serviceVisitsWs.getStatusId() == ServiceStatusDecorator.BOOKED);

        currentServiceUi.setScopeOfService(serviceVisitsWs.getScopeOfServiceRequest());
        // A null wait flag counts as not waiting.
        currentServiceUi.setCarWaiting(serviceVisitsWs.getWaitInfo() == null ? false : serviceVisitsWs.getWaitInfo());
        // When this yields null, the date text, booking calendar data and booking hours all stay
        // unset.
        Date myDate = DateConvertHelper.prepareDateFromWebDoubleCheck(serviceVisitsWs.getServiceDate());
        if (myDate != null) {
            // Month names follow the locale from LanguageSelector.mapLanguage(), so the pattern
            // gives the day, the full month name and the year in that language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(LanguageSelector.mapLanguage()));
            String formattedDate = DateConvertHelper.prepareDate(simpleDateFormat, myDate);
            String slot = serviceVisitsWs.getSlot();
            currentServiceUi.setDate(String.format("%s", formattedDate));
            BookingCalendarData bookingCalendarData = new BookingCalendarData();
            // The parsed service date becomes the selected day of the booking calendar data.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(myDate);
            bookingCalendarData.setSelectedDate(calendar);
            currentServiceUi.setBookingCalendarData(bookingCalendarData);

            BookingHoursUi bookingHoursUi = new BookingHoursUi();
            // The slot string is stored unchanged as the booking hours.
            bookingHoursUi.setHours(serviceVisitsWs.getSlot());
            currentServiceUi.setBookingHoursUi(bookingHoursUi);
        }
        CarDetails carDetails = new CarDetails();

        carDetails.setId(serviceVisitsWs.getCarId());
        carDetails.setModelName(serviceVisitsWs.getModelName());
        // The model name fills both the model name and the display name.
        carDetails.setName(serviceVisitsWs.getModelName());
        carDetails.setRegNumber(serviceVisitsWs.getRegNumber());
        carDetails.setMileage(serviceVisitsWs.getMileage());
        carDetails.setPhoto(serviceVisitsWs.getImageUrl());
        currentServiceUi.setCarDetails(carDetails);

        ServiceItem serviceItem = new ServiceItem();
        // -1 stands for a missing id.
        if (serviceVisitsWs.getServiceCategoryId() != null) serviceItem.setCategoryId(serviceVisitsWs.getServiceCategoryId());
        else serviceItem.setCategoryId(-1L);
        if (serviceVisitsWs.getServiceTypeId() != null) {
            // The service type id fills both the type and the subcategory id.
            serviceItem.setType(serviceVisitsWs.getServiceTypeId());
            serviceItem.setSubcategoryId(serviceVisitsWs.getServiceTypeId());
        }
        else {
            serviceItem.setType(-1L);
            serviceItem.setSubcategoryId(-1L);
        }

        currentServiceUi.setServiceItem(serviceItem);


        if (serviceVisitsWs.getDealerInfo() != null) {
            Dealer dealer = serviceVisitsWs.getDealerInfo();
            currentServiceUi.setDealerName(dealer.getName());
            currentServiceUi.setDealerPhone(dealer.getPhone());
            // The coordinates are turned into text by string concatenation.
            currentServiceUi.setLatitude(dealer.getLatitude() + "");
            currentServiceUi.setLongitude(dealer.getLongitude() + "");

            MyDealer myDealer = new MyDealer();
            // The email and phone come from the visit, not from the dealer object. Both id and
            // unique id get the dealer's unique id.
            myDealer.setEmail(serviceVisitsWs.getEmail());
            myDealer.setId(dealer.getUniqueId());
            myDealer.setUniqueId(dealer.getUniqueId());
            myDealer.setName(dealer.getName());
            myDealer.setPhone(serviceVisitsWs.getPhone());

            myDealer.setDealerOpenHours(openHoursConverter.convert(dealer));
            currentServiceUi.setDealer(myDealer);
        }

        return currentServiceUi;
    }
}
