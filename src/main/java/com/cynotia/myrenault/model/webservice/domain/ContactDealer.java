/*
 * Collects the contact form's values through setters. Only the subject id can be read back, so
 * every other value leaves this object only through serialization.
 */
package com.cynotia.myrenault.model.webservice.domain;

/**
 * Body of a message to the dealer. The subject id picks the endpoint it is sent to. Gson writes
 * each field under its Java name.
 */
public class ContactDealer {

    private String subjectId;
    private String carId;
    /**
     * The mileage and the car id are strings, so whatever text the caller passes is sent as is,
     * without any number check.
     */
    private String mileage;
    private String dealer;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    /**
     * The only primitive field: if setTitleId is never called it is still written as 0. Unset
     * string fields stay null and, with a default Gson, are left out.
     */
    private int titleId;
    private String message;
    private String contactLanguage;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setContactLanguage(String contactLanguage) {
        this.contactLanguage = contactLanguage;
    }
}
