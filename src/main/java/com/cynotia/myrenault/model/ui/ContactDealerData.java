/*
 * Collects everything one contact-dealer request carries: the chosen subject, the car, the dealer,
 * the account contact data and the message. Nothing is checked or derived here. Every field starts
 * null and callers fill them one by one through the setters, so readers must handle any field that
 * has not been set yet.
 */
package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.model.webservice.domain.AccountWS;

public class ContactDealerData {

    private ContactDealerSubject contactDealerSubject;
    private CarDetails carDetails;
    private MyDealer myDealer;
    /**
     * Kept apart from carDetails so that a car with an edited mileage can be held without altering
     * the original car object.
     */
    private CarDetails carWithUpdatedMileage;
    /**
     * Account data from the web service layer, stored as the same object reference that was passed
     * in.
     */
    private AccountWS contactData;
    private ContactDealerMessage contactDealerMessage;

    public ContactDealerSubject getContactDealerSubject() {
        return contactDealerSubject;
    }

    public void setContactDealerSubject(ContactDealerSubject contactDealerSubject) {
        this.contactDealerSubject = contactDealerSubject;
    }

    public CarDetails getCarDetails() {
        return carDetails;
    }

    public void setCarDetails(CarDetails carDetails) {
        this.carDetails = carDetails;
    }

    public MyDealer getMyDealer() {
        return myDealer;
    }

    public void setMyDealer(MyDealer myDealer) {
        this.myDealer = myDealer;
    }

    public CarDetails getCarWithUpdatedMileage() {
        return carWithUpdatedMileage;
    }

    public void setCarWithUpdatedMileage(CarDetails carWithUpdatedMileage) {
        this.carWithUpdatedMileage = carWithUpdatedMileage;
    }

    public AccountWS getContactData() {
        return contactData;
    }

    public void setContactData(AccountWS contactData) {
        this.contactData = contactData;
    }

    public ContactDealerMessage getContactDealerMessage() {
        return contactDealerMessage;
    }

    public void setContactDealerMessage(ContactDealerMessage contactDealerMessage) {
        this.contactDealerMessage = contactDealerMessage;
    }
}
