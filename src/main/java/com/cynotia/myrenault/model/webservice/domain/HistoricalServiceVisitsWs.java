/*
 * Holds one booking exactly as Gson reads it from a service history response. It has getters only,
 * so every value comes from the JSON. Ids, status and dates stay in the raw form received, and any
 * parsing, such as of serviceDate, is left to callers. Boxed fields (mileage, the service ids,
 * waitInfo, rate) keep null for a missing value, while primitive ones fall back to 0.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

/**
 * One service visit (booking) of the user, current or past, with the car and the dealer it is for.
 */
public class HistoricalServiceVisitsWs {

    /**
     * A number, distinct from the text bookingId below.
     */
    @SerializedName("id")
    private long id;

    /**
     * The booking number shown to the user, kept as text.
     */
    @SerializedName("bookingId")
    private String bookingId;

    @SerializedName("carId")
    private long carId;

    @SerializedName("modelName")
    private String modelName;

    @SerializedName("regNumber")
    private String regNumber;

    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Boxed, so a visit without a mileage keeps null; unboxing it into a long would throw
     * NullPointerException.
     */
    @SerializedName("mileage")
    private Long mileage;

    /**
     * The status text; statusId is its numeric code (1 booked, 2 cancelled, 3 received,
     * 4 in progress, 5 ready).
     */
    @SerializedName("status")
    private String status;

    /**
     * Primitive, so a missing statusId reads as 0, which is none of the listed codes.
     */
    @SerializedName("statusId")
    private long statusId;

    @SerializedName("serviceCategory")
    private String serviceCategory;

    /**
     * Boxed like serviceTypeId, so either one may be null when the category or type is absent,
     * unlike the primitive carId.
     */
    @SerializedName("serviceCategoryId")
    private Long serviceCategoryId;

    @SerializedName("serviceType")
    private String serviceType;

    @SerializedName("serviceTypeId")
    private Long serviceTypeId;

    /**
     * Kept as the raw string received, "yyyy-MM-dd'T'HH:mm:ss".
     */
    @SerializedName("serviceDate")
    private String serviceDate;

    @SerializedName("slot")
    private String slot;

    @SerializedName("scopeOfServiceRequest")
    private String scopeOfServiceRequest;

    /**
     * A boxed Boolean with three states: true, false, or null when the key is absent. A plain if
     * on the getter's result would throw NullPointerException on null.
     */
    @SerializedName("waitInfo")
    private Boolean waitInfo;

    /**
     * Null while the visit has not been rated.
     */
    @SerializedName("rate")
    private Integer rate;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    /**
     * Gson builds the nested Dealer from the "dealerInfo" object; it is null when the key is
     * absent.
     */
    @SerializedName("dealerInfo")
    private Dealer dealerInfo;

    public long getId() {
        return id;
    }

    public String getBookingId() {
        return bookingId;
    }

    public long getCarId() {
        return carId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getMileage() {
        return mileage;
    }

    public String getStatus() {
        return status;
    }

    public long getStatusId() {
        return statusId;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public Long getServiceCategoryId() {
        return serviceCategoryId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public Long getServiceTypeId() {
        return serviceTypeId;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getSlot() {
        return slot;
    }

    public String getScopeOfServiceRequest() {
        return scopeOfServiceRequest;
    }

    public Boolean getWaitInfo() {
        return waitInfo;
    }

    public Integer getRate() {
        return rate;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public Dealer getDealerInfo() {
        return dealerInfo;
    }
}
