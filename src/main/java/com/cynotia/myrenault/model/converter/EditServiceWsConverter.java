/*
 * Builds the web service request for editing an existing service booking from the booking form
 * data. It copies the edited booking id, the scope text, the service category and type ids, the
 * chosen date and hour, the dealer id and the car-waiting flag. Each group is set only when its
 * source object is present, so absent parts stay at the request's defaults.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.webservice.domain.booking.BookingEditWs;
import com.cynotia.myrenault.util.Formatter;

import java.util.Locale;

public class EditServiceWsConverter implements UiConverter<BookingEditWs, NewBookServiceData>
{
    @Override
    public BookingEditWs convert(NewBookServiceData source)
    {
        BookingEditWs bookingService = new BookingEditWs();


        if (source == null)
            return null;

        bookingService.setId(source.getEditedId());

        if(source.getBookingSubmitData()!=null) {
            BookingSubmitData bookingSubmitData = source.getBookingSubmitData();
            bookingService.setScopeOfServiceRequest(bookingSubmitData.getScope());

            // A missing scope is sent as an empty string, not null.
            if( bookingSubmitData.getScope() == null){
               bookingService.setScopeOfServiceRequest("");
            }

            ServiceItem serviceItem = source.getBookingSubmitData().getServiceItem();
            if (serviceItem != null) {
                bookingService.setServiceCategoryId(convertCategoryId(serviceItem.getCategoryId()));
                bookingService.setServiceTypeId(convertCategoryId(serviceItem.getSubcategoryId()));
            }
        }

        if(source.getCalendarDate()!=null && source.getCalendarDate().getSelectedDate()!=null){
            // Formatted with a fixed US locale, so the output does not vary with the device
            // language.
            bookingService.setProposedServiceDateTime(Formatter.formatDate(source.getCalendarDate().getSelectedDate().getTime().getTime(), Locale.US));
        }

        if(source.getBookingHoursData()!=null){
            bookingService.setProposedServiceTime(source.getBookingHoursData().getId());
        }

        if (source.getMyDealer() != null)
            bookingService.setDealer(source.getMyDealer().getUniqueId());

        bookingService.setWaitInfo(source.isCarWaiting());

        return bookingService;
    }

    /**
     * Treats -1 and 0 as no selection and maps them to null; for example 0 gives null and 7 gives
     * 7.
     */
    private Long convertCategoryId(Long id)
    {
        if (id == -1L || id == 0L)
        {
            return null;
        }

        return id;
    }
}
