/*
 * Assembles a BookingServiceWs request from the parts of a BookServiceData: contact details,
 * dealer, car, updated mileage, the submitted date, time and scope, and an optional service
 * location. Each part is read only when present, so a missing part leaves its request fields
 * unset. Ids where -1 or 0 mean nothing selected are sent as null, through the two
 * convertCategoryId overloads. The service location is copied last, after the submit data.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.booking.BookServiceData;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.ui.places.Address;
import com.cynotia.myrenault.model.webservice.domain.booking.BookingServiceWs;
import com.cynotia.myrenault.util.Formatter;

import java.util.Locale;

public class ServiceBookingConverter implements UiConverter<BookingServiceWs, BookServiceData> {

	@Override
	public BookingServiceWs convert(BookServiceData data) {
		if (data == null) {
			return null;
		}
		BookingServiceWs bookingWS = new BookingServiceWs();

		if (data.getContactData() != null) {
			// Contact title ids go through the same -1/0 to null mapping as the category ids.
			bookingWS.setTitleId(convertCategoryId(data.getContactData().getCivilityCodeId()));
			bookingWS.setFirstName(data.getContactData().getFirstName());
			bookingWS.setLastName(data.getContactData().getLastName());
			bookingWS.setEmail(data.getContactData().getEmail());
			bookingWS.setPhone(data.getContactData().getMobile());
		}

		if (data.getMyDealer() != null) {
			bookingWS.setDealer(data.getMyDealer().getUniqueId());
		}
		if (data.getCarDetails() != null) {
			bookingWS.setCarID(data.getCarDetails().getId());
		}
		if (data.getCarWithUpdatedMileage() != null) {
			// Appending an empty string turns the mileage into its decimal text, for example 12000
			// becomes "12000".
			bookingWS.setMileage(data.getCarWithUpdatedMileage().getMileage() + "");
		}

		if (data.getBookingSubmitData() != null) {
			BookingSubmitData bookingSubmitData = data.getBookingSubmitData();

			// The chosen date is reduced to a millisecond value and formatted with Locale.US, so
			// the sent text does not depend on the device locale.
			bookingWS.setProposedServiceDateTime(Formatter.formatDate(bookingSubmitData.getBestDateToService().getTime().getTime(), Locale.US));
			// a service location means the service is done at the customer's address, so no time slot is sent
			boolean atHome = data.getServiceLocation() != null;
			if (atHome) {
				bookingWS.setProposedServiceTime(null);
			} else {
				bookingWS.setProposedServiceTime(bookingSubmitData.getBestTimeToServiceId());
			}
			bookingWS.setScopeOfServiceRequest(bookingSubmitData.getScope());
			// A missing scope is sent as "-" rather than null.
			if (bookingSubmitData.getScope() == null) {
				bookingWS.setScopeOfServiceRequest("-");
			}
			bookingWS.setRegulationsConsent(bookingSubmitData.isCheckBoxSelected());

			ServiceItem serviceItem = data.getBookingSubmitData().getServiceItem();
			if (serviceItem != null) {
				bookingWS.setServiceCategoryId(convertCategoryId(serviceItem.getCategoryId()));
				bookingWS.setServiceTypeId(convertCategoryId(serviceItem.getSubcategoryId()));
			}
			
		}
		
		// Runs whether or not submit data exists, so the location is sent whenever one was chosen.
		convertServiceLocation(data, bookingWS);
		return bookingWS;
	}

	private void convertServiceLocation(BookServiceData data, BookingServiceWs bookingWS) {
		if(data.getServiceLocation() != null){
			// When a service location is set, its address and that address's location must both be
			// non-null, since they are read without checks.
			Address address = data.getServiceLocation().getAddress();
			bookingWS.setServiceBookingLocation(address.getFormattedAddress());
			bookingWS.setServiceBookingLocationLat(address.getLocation().latitude);
			bookingWS.setServiceBookingLocationLng(address.getLocation().longitude);
			bookingWS.setServiceBookingLocationHouseNumber(address.getHouseNo());
		}
		
	}

	// -1 and 0 mean nothing selected
	private Long convertCategoryId(Long id) {
		return id == -1 || id == 0 ? null : id;
	}

	/**
	 * Example: -1 or 0 gives null, while 7 is boxed and returned as 7.
	 */
	private Long convertCategoryId(long id) {
		return id == -1 || id == 0 ? null : id;
	}
}
