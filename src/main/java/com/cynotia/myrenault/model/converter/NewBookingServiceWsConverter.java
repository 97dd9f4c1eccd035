/*
 * Builds the web service request for a new service booking from the booking form data. It gathers
 * the contact details, dealer, car, updated mileage, scope text, regulations consent, service
 * category and type, chosen date and hour, and the car-waiting flag. Each group is written only
 * when its source object is present, so missing parts stay at the request's defaults.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.webservice.domain.booking.NewBookingServiceWs;
import com.cynotia.myrenault.util.Formatter;

import java.util.Locale;

public class NewBookingServiceWsConverter implements UiConverter<NewBookingServiceWs, NewBookServiceData>
{



    @Override
    public NewBookingServiceWs convert(NewBookServiceData source)
    {
        NewBookingServiceWs bookingService = new NewBookingServiceWs();


        if (source == null)
            return null;

        if(source.getContactData()!=null) {
            // The civility code also goes through convertToLongId, so -1 or 0 is sent as no title.
            bookingService.setTitleId(convertToLongId(source.getContactData().getCivilityCodeId()));
            bookingService.setFirstName(source.getContactData().getFirstName());
            bookingService.setLastName(source.getContactData().getLastName());
            bookingService.setEmail(source.getContactData().getEmail());
            bookingService.setPhone(source.getContactData().getMobile());
        }

        if (source.getMyDealer() != null)
            bookingService.setDealer(source.getMyDealer().getUniqueId());

        if (source.getCarDetails() != null)
            bookingService.setCarID(source.getCarDetails().getId());

        if(source.getCarWithUpdatedMileage() != null)
            bookingService.setMileage(source.getCarWithUpdatedMileage().getMileage() + "");

        if(source.getBookingSubmitData()!=null) {
            BookingSubmitData bookingSubmitData = source.getBookingSubmitData();
            bookingService.setScopeOfServiceRequest(bookingSubmitData.getScope());

            // A missing scope is sent as an empty string, not null.
            if( bookingSubmitData.getScope() == null){
                bookingService.setScopeOfServiceRequest("");
            }

            bookingService.setRegulationsConsent(bookingSubmitData.isCheckBoxSelected());

            ServiceItem serviceItem = source.getBookingSubmitData().getServiceItem();
            if (serviceItem != null) {
                bookingService.setServiceCategoryId(convertToLongId(serviceItem.getCategoryId()));
                bookingService.setServiceTypeId(convertToLongId(serviceItem.getSubcategoryId()));
            }
        }

        if(source.getCalendarDate()!=null && source.getCalendarDate().getSelectedDate()!=null){
            // The selected value is reduced to milliseconds and formatted with a fixed US locale,
            // independent of the device language.
            bookingService.setProposedServiceDateTime(Formatter.formatDate(source.getCalendarDate().getSelectedDate().getTime().getTime(), Locale.US));
        }

        if(source.getBookingHoursData()!=null){
            bookingService.setProposedServiceTime(source.getBookingHoursData().getId());
        }

        bookingService.setWaitInfo(source.isCarWaiting());

        return bookingService;
    }

    /**
     * Both -1 and 0 mean no selection and become null; for example a category id of -1 gives null
     * and 12 gives 12.
     */
    private Long convertToLongId(Long id)
    {
        if (id == -1L || id == 0L)
        {
            return null;
        }

        return id;
    }
}
