package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dealer {

    @SerializedName("id")
    private String mId = null;

    @SerializedName("uniqueID")
    private String mUniqueId = null;

    /**
     * Coordinates are kept as the strings received, so callers must parse them and handle null or
     * non-numeric text themselves.
     */
    @SerializedName("latitude")
    private String mLatitude = null;

    @SerializedName("longitude")
    private String mLongitude = null;

    @SerializedName("name")
    private String mName = null;

    @SerializedName("shortName")
    private String mShortName = null;

    @SerializedName("addressLine1")
    private String mAddressLine1 = null;

    @SerializedName("addressLine2")
    private String mAddressLine2 = null;

    @SerializedName("addressLine3")
    private String mAddressLine3 = null;

    @SerializedName("city")
    private String mCity = null;

    @SerializedName("www")
    private String mWww = null;

    @SerializedName("email")
    private String mEmail = null;

    @SerializedName("fax")
    private String mFax = null;

    @SerializedName("phone")
    private String mPhone = null;

    @SerializedName("postCode")
    private String mPostCode = null;

    @SerializedName("regionID")
    private String mRegionID = null;

    /**
     * Lists are null, not empty, when the key is absent, so iterate only after a null check.
     */
    @SerializedName("services")
    private List<DealerService> mServices = null;

    @SerializedName("days")
    private List<DealerOpenHours> mDays = null;

    /**
     * Primitive int, so a missing "timeOffset" key leaves 0, and that cannot be told apart from a
     * real offset of zero.
     */
    @SerializedName("timeOffset")
    private int mTimeOffset;

    /**
     * The field is named mDealerStatus but is filled from the "currentStatus" key.
     */
    @SerializedName("currentStatus")
    private DealerStatus mDealerStatus = null;

    /**
     *
     * @return The Id
     */
    public String getId() {
        return mId;
    }

    /**
     *
     * @param Id The Id
     */
    public void setId(String Id) {
        this.mId = Id;
    }

    /**
     *
     * @return The uniqueID
     */
    public String getUniqueId() {
        return mUniqueId;
    }

    /**
     *
     * @param UniqueID The uniqueID
     */
    public void setUniqueId(String UniqueID) {
        this.mUniqueId = UniqueID;
    }

    /**
     *
     * @return The latitude
     */
    public String getLatitude() {
        return mLatitude;
    }

    /**
     *
     * @param latitude The latitude
     */
    public void setLatitude(String latitude) {
        this.mLatitude = latitude;
    }

    /**
     *
     * @return The longitude
     */
    public String getLongitude() {
        return mLongitude;
    }

    /**
     *
     * @param longitude The longitude
     */
    public void setLongitude(String longitude) {
        this.mLongitude = longitude;
    }

    /**
     *
     * @return The name
     */
    public String getName() {
        return mName;
    }

    /**
     *
     * @param name The name
     */
    public void setName(String name) {
        this.mName = name;
    }

    /**
     *
     * @return The shortName
     */
    public String getShortName() {
        return mShortName;
    }

    /**
     *
     * @param shortName The shortName
     */
    public void setShortName(String shortName) {
        this.mShortName = shortName;
    }

    /**
     *
     * @return The addressLine1
     */
    public String getAddressLine1() {
        return mAddressLine1;
    }

    /**
     *
     * @param addressLine1 The addressLine1
     */
    public void setAddressLine1(String addressLine1) {
        this.mAddressLine1 = addressLine1;
    }

    /**
     *
     * @return The addressLine2
     */
    public String getAddressLine2() {
        return mAddressLine2;
    }

    /**
     *
     * @param addressLine2 The addressLine2
     */
    public void setAddressLine2(String addressLine2) {
        this.mAddressLine2 = addressLine2;
    }

    /**
     *
     * @return The addressLine3
     */
    public String getAddressLine3() {
        return mAddressLine3;
    }

    /**
     *
     * @param addressLine3 The addressLine3
     */
    public void setAddressLine3(String addressLine3) {
        this.mAddressLine3 = addressLine3;
    }

    /**
     *
     * @return The city
     */
    public String getCity() {
        return mCity;
    }

    /**
     *
     * @param city The city
     */
    public void setCity(String city) {
        this.mCity = city;
    }

    /**
     *
     * @return The www
     */
    public String getWww() {
        return mWww;
    }

    /**
     *
     * @param www The www
     */
    public void setWww(String www) {
        this.mWww = www;
    }

    /**
     *
     * @return The email
     */
    public String getEmail() {
        return mEmail;
    }

    /**
     *
     * @param email The email
     */
    public void setEmail(String email) {
        this.mEmail = email;
    }

    /**
     *
     * @return The fax
     */
    public String getFax() {
        return mFax;
    }

    /**
     *
     * @param fax The fax
     */
    public void setFax(String fax) {
        this.mFax = fax;
    }

    /**
     *
     * @return The phone
     */
    public String getPhone() {
        return mPhone;
    }

    /**
     *
     * @param phone The phone
     */
    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    /**
     *
     * @return The postCode
     */
    public String getPostCode() {
        return mPostCode;
    }

    /**
     *
     * @param postCode The postCode
     */
    public void setPostCode(String postCode) {
        this.mPostCode = postCode;
    }

    /**
     *
     * @return The regionID
     */
    public String getRegionID() {
        return mRegionID;
    }

    /**
     *
     * @param regionID The regionID
     */
    public void setRegionID(String regionID) {
        this.mRegionID = regionID;
    }

    /**
     *
     * @return The services
     */
    public List<DealerService> getServices() {
        // Returns the held list itself, so changes the caller makes to it show up in this dealer.
        return mServices;
    }

    /**
     *
     * @param services The services
     */
    public void setServices(List<DealerService> services) {
        this.mServices = services;
    }

    public List<DealerOpenHours> getDays() {
        return mDays;
    }

    /**
     * Unlike the setters above, the setters from here on return this so calls can be chained; the
     * earlier ones return void.
     */
    public Dealer setDays(List<DealerOpenHours> days) {
        this.mDays = days;
        return this;
    }

    public int getTimeOffset() {
        return mTimeOffset;
    }

    /**
     * Stored as given, with no range check.
     */
    public Dealer setTimeOffset(int timeOffset) {
        this.mTimeOffset = timeOffset;
        return this;
    }

    public DealerStatus getDealerStatus() {
        return mDealerStatus;
    }

    public Dealer setDealerStatus(DealerStatus dealerStatus) {
        this.mDealerStatus = dealerStatus;
        return this;
    }
}
