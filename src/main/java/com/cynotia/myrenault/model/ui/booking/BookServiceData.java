/*
 * Collects what a service booking needs in one Serializable object: the car, the same car with
 * updated mileage, the dealer, account contact data, the submit choices and the service location.
 * Each field starts null and is filled through its setter. Serializing the object also serializes
 * every set field, so each of those objects must be serializable.
 */
package com.cynotia.myrenault.model.ui.booking;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;

import java.io.Serializable;

public class BookServiceData implements Serializable
{
        private CarDetails          carDetails;
        private MyDealer            myDealer;
        /**
         * Held separately from carDetails; setting one never changes the other field's reference.
         */
        private CarDetails          carWithUpdatedMileage;
        private AccountWS           contactData;
        private BookingSubmitData   bookingSubmitData;
        private ServiceLocation     serviceLocation;

        public CarDetails getCarDetails()
        {
                return carDetails;
        }

        public void setCarDetails(CarDetails carDetails)
        {
                this.carDetails = carDetails;
        }

        public MyDealer getMyDealer()
        {
                return myDealer;
        }

        public void setMyDealer(MyDealer myDealer)
        {
                this.myDealer = myDealer;
        }

        public CarDetails getCarWithUpdatedMileage()
        {
                return this.carWithUpdatedMileage;
        }

        public void setCarWithUpdatedMileage(CarDetails carWithUpdatedMileage)
        {
                this.carWithUpdatedMileage = carWithUpdatedMileage;
        }

        public AccountWS getContactData()
        {
                return contactData;
        }

        public void setContactData(AccountWS contactData)
        {
                this.contactData = contactData;
        }

        public BookingSubmitData getBookingSubmitData()
        {
                return bookingSubmitData;
        }

        public void setBookingSubmitData(BookingSubmitData bookingSubmitData)
        {
                this.bookingSubmitData = bookingSubmitData;
        }

        public ServiceLocation getServiceLocation()
        {
                return serviceLocation;
        }

        /**
         * Returns this so it can be chained, which the other setters here do not do.
         */
        public BookServiceData setServiceLocation(ServiceLocation serviceLocation)
        {
                this.serviceLocation = serviceLocation;
                return this;
        }
}
