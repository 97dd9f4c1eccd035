package com.cynotia.myrenault.model.webservice.domain.booking;

/**
 * Body of a new service booking. No field is renamed, so Gson writes every field under its Java
 * field name; fields that are never set are left out.
 */
public class NewBookingServiceWs {

    private Long titleId;

    private String firstName;

    private String lastName;

    private String email;

    private String phone;

    private String dealer;

    /**
     * Primitive long, so an unset car id is sent as 0.
     */
    private long carID;

    private String mileage;

    private String scopeOfServiceRequest;

    private boolean regulationsConsent;

    private Long serviceCategoryId;

    private Long serviceTypeId;

    /**
     * The day as "yyyy-MM-dd".
     */
    private String proposedServiceDateTime;

    /**
     * The value of the chosen time slot, as given by ServiceBooking/Slots.
     */
    private String proposedServiceTime;

    private boolean waitInfo;

    /**
     * Each new instance is tagged "MobileApp", as the other booking bodies are.
     */
    private String originType = "MobileApp";

    public void setTitleId(Long titleId) {
        this.titleId = titleId;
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

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public void setCarID(long carID) {
        this.carID = carID;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setScopeOfServiceRequest(String scopeOfServiceRequest) {
        this.scopeOfServiceRequest = scopeOfServiceRequest;
    }

    public void setRegulationsConsent(boolean regulationsConsent) {
        this.regulationsConsent = regulationsConsent;
    }

    public void setServiceCategoryId(Long serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public void setServiceTypeId(Long serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setProposedServiceDateTime(String proposedServiceDateTime) {
        this.proposedServiceDateTime = proposedServiceDateTime;
    }

    public void setProposedServiceTime(String proposedServiceTime) {
        this.proposedServiceTime = proposedServiceTime;
    }

    public void setWaitInfo(boolean waitInfo) {
        this.waitInfo = waitInfo;
    }
}
