/*
 * Describes one current service booking for display. Text fields cover date, car, dealer, job
 * type, status, colour, registration, mileage, location and phones; flags cover editing, alert and
 * car waiting; and references point to the car, dealer, service item, booking hours and calendar
 * selection. Values are set one by one through plain setters, which store references as given and
 * never derive one field from another. Serializing an instance also serializes every set nested
 * object.
 */
package com.cynotia.myrenault.model.ui.booking;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.MyDealer;

import java.io.Serializable;

public class CurrentServiceUi implements Serializable
{
        /**
         * Numeric id, separate from the string bookingId below; the class never links the two.
         */
        private long                id;
        /**
         * Date is kept as a String, not a Calendar, so comparing two values compares text; the
         * selected calendar date lives separately in bookingCalendarData.
         */
        private String              date;
        private String              carName;
        private String              carImage;
        private String              dealerName;
        private String              typeOfJob;
        private String              status;
        private String              stateColor;
        private String              regNumber;
        /**
         * Mileage is a String as well, so arithmetic on it needs parsing and a check for null or
         * non-numeric text.
         */
        private String              mileage;
        /**
         * Latitude and longitude are strings; turning them into coordinates needs parsing, and
         * either may be null if never set.
         */
        private String              latitude;
        private String              longitude;
        /**
         * The class never checks this flag before a setter runs, so edits are not blocked here.
         */
        private boolean             canBeEdited;
        private String              bookingId;
        private boolean             alert;
        /**
         * dealerPhone and phone are two independent values; nothing here copies one into the other
         * or into dealer.
         */
        private String              dealerPhone;
        private String              phone;
        /**
         * Nested objects from here down are stored by reference. Serializing this class writes
         * them too, so each one that is set must be serializable, or writeObject fails with
         * NotSerializableException.
         */
        private CarDetails          carDetails;
        private MyDealer            dealer;
        private ServiceItem         serviceItem;
        private String              scopeOfService;
        /**
         * Starts null and is only ever replaced whole by its setter.
         */
        private BookingHoursUi      bookingHoursUi;
        private BookingCalendarData bookingCalendarData;
        /**
         * carWaiting, like alert and canBeEdited, starts false.
         */
        private boolean carWaiting;

        /**
         * Leaves every reference null, the booleans false and id 0.
         */
        public CurrentServiceUi()
        {
        }

        /**
         * Sets only the car and the service item; every other field keeps its default until a
         * setter runs.
         */
        public CurrentServiceUi(CarDetails carDetails, ServiceItem serviceItem)
        {
                this.carDetails = carDetails;
                this.serviceItem = serviceItem;
        }

        public long getId()
        {
                return id;
        }

        public void setId(long id)
        {
                this.id = id;
        }

        public String getCarName()
        {
                return carName;
        }

        public void setCarName(String carName)
        {
                this.carName = carName;
        }

        public String getDealerName()
        {
                return dealerName;
        }

        public void setDealerName(String dealerName)
        {
                this.dealerName = dealerName;
        }

        public String getTypeOfJob()
        {
                return typeOfJob;
        }

        public void setTypeOfJob(String typeOfJob)
        {
                this.typeOfJob = typeOfJob;
        }

        public String getDate()
        {
                return date;
        }

        public void setDate(String date)
        {
                this.date = date;
        }

        public boolean isCanBeEdited()
        {
                return canBeEdited;
        }

        public void setCanBeEdited(boolean canBeEdited)
        {
                this.canBeEdited = canBeEdited;
        }

        public String getRegNumber()
        {
                return regNumber;
        }

        public void setRegNumber(String regNumber)
        {
                this.regNumber = regNumber;
        }

        public String getMileage()
        {
                return mileage;
        }

        public void setMileage(String mileage)
        {
                this.mileage = mileage;
        }

        public String getStatus()
        {
                return status;
        }

        public void setStatus(String status)
        {
                this.status = status;
        }

        public String getCarImage()
        {
                return carImage;
        }

        public void setCarImage(String carImage)
        {
                this.carImage = carImage;
        }

        public boolean isAlert()
        {
                return alert;
        }

        public void setAlert(boolean alert)
        {
                this.alert = alert;
        }

        public String getStateColor()
        {
                return stateColor;
        }

        public void setStateColor(String stateColor)
        {
                this.stateColor = stateColor;
        }

        public String getLatitude()
        {
                return latitude;
        }

        public void setLatitude(String latitude)
        {
                this.latitude = latitude;
        }

        public String getLongitude()
        {
                return longitude;
        }

        public void setLongitude(String longitude)
        {
                this.longitude = longitude;
        }

        public String getBookingId()
        {
                return bookingId;
        }

        public void setBookingId(String bookingId)
        {
                this.bookingId = bookingId;
        }

        public String getDealerPhone()
        {
                return dealerPhone;
        }

        public void setDealerPhone(String dealerPhone)
        {
                this.dealerPhone = dealerPhone;
        }

        public String getPhone()
        {
                return phone;
        }

        public void setPhone(String phone)
        {
                this.phone = phone;
        }

        public CarDetails getCarDetails()
        {
                return carDetails;
        }

        public void setCarDetails(CarDetails carDetails)
        {
                this.carDetails = carDetails;
        }

        public ServiceItem getServiceItem()
        {
                return serviceItem;
        }

        public void setServiceItem(ServiceItem serviceItem)
        {
                this.serviceItem = serviceItem;
        }

        /**
         * Stored as given; dealerName and dealerPhone are not updated from the dealer object.
         */
        public void setDealer(MyDealer dealer)
        {
                this.dealer = dealer;
        }

        public MyDealer getDealer()
        {
                return dealer;
        }

        public String getScopeOfService()
        {
                return scopeOfService;
        }

        public void setScopeOfService(String scopeOfService)
        {
                this.scopeOfService = scopeOfService;
        }

        public BookingHoursUi getBookingHoursUi()
        {
                return bookingHoursUi;
        }

        public void setBookingHoursUi(BookingHoursUi bookingHoursUi)
        {
                this.bookingHoursUi = bookingHoursUi;
        }

        /**
         * May be null unless set, since neither constructor creates one.
         */
        public BookingCalendarData getBookingCalendarData()
        {
                return bookingCalendarData;
        }

        public void setBookingCalendarData(BookingCalendarData bookingCalendarData)
        {
                this.bookingCalendarData = bookingCalendarData;
        }

        public boolean isCarWaiting()
        {
                return carWaiting;
        }

        public void setCarWaiting(boolean carWaiting)
        {
                this.carWaiting = carWaiting;
        }
}
