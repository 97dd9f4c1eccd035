/*
 * Models a car as returned by the web service, with Gson mapping each annotated field to its JSON
 * key. Beyond the identity and registration fields also found in AddCar, it carries model and
 * version ids, a purchase date, the car's services and its booking state. Numbers and flags are
 * primitives, so a key missing from the JSON reads as 0 or false, while strings and lists read as
 * null.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarWs implements Serializable {
    @SerializedName("id") private long mId;
    /**
     * modelID and versionID are numeric ids alongside the text version below; a missing key leaves
     * either one at 0.
     */
    @SerializedName("modelID") private long mModelID;
    @SerializedName("versionID") private long mVersionID;
    @SerializedName("version") private String mVersion;
    @SerializedName("vin") private String mVin;
    @SerializedName("registrationNumber") private String mRegistrationNumber;
    /**
     * Every date here is a raw string that nothing in this class parses.
     */
    @SerializedName("dateOfPurchaseDateTime") private String mDateOfPurchaseDateTime;
    @SerializedName("dateOfRegistrationDateTime") private String mDateOfRegistrationDateTime;
    @SerializedName("yearOfProduction") private long mYearOfProduction;
    /**
     * A primitive long, unlike the Long that AddCar uses for the same key, so an absent or null
     * mileage leaves 0 here rather than null.
     */
    @SerializedName("mileage") private long mMileage;
    @SerializedName("annualMileage") private long mAnnualMileage;
    @SerializedName("technicalControlDateDateTime") private String mTechnicalControlDateDateTime;
    @SerializedName("isNewVehicle") private boolean mIsNewVehicle;
    @SerializedName("imageUrl") private String mImageUrl;
    @SerializedName("isUserImage") private boolean mIsUserImage;
    /**
     * File references as strings; null when the JSON omits the key.
     */
    @SerializedName("files") private List<String> mFiles;
    /**
     * Holds ServiceResponse objects rather than strings; it stays null when the JSON omits it, so
     * callers need a null check before iterating.
     */
    @SerializedName("services") private List<ServiceResponse> services;
    /**
     * mileageUpdateAlert, isBookable and isBookingAvailable are plain flags read from the JSON;
     * each is false when its key is absent.
     */
    @SerializedName("mileageUpdateAlert") private boolean mileageUpdateAlert;
    @SerializedName("isBookable") private boolean isBookable;
    /**
     * Another unparsed date string, null when absent.
     */
    @SerializedName("bookingDate") private String bookingDate;
    @SerializedName("isBookingAvailable") private boolean isBookingAvailable;

    public boolean isUserImage() {
        return mIsUserImage;
    }

    public void setIsUserImage(boolean mIsUserImage) {
        this.mIsUserImage = mIsUserImage;
    }

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public long getModelID() {
        return mModelID;
    }

    public void setModelID(long mModelID) {
        this.mModelID = mModelID;
    }

    public long getVersionID() {
        return mVersionID;
    }

    public void setVersionID(long mVersionID) {
        this.mVersionID = mVersionID;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    public String getVin() {
        return mVin;
    }

    public void setVin(String mVin) {
        this.mVin = mVin;
    }

    public String getRegistrationNumber() {
        return mRegistrationNumber;
    }

    public void setRegistrationNumber(String mRegistrationNumber) {
        this.mRegistrationNumber = mRegistrationNumber;
    }

    public String getDateOfPurchaseDateTime() {
        return mDateOfPurchaseDateTime;
    }

    public void setDateOfPurchaseDateTime(String mDateOfPurchaseDateTime) {
        this.mDateOfPurchaseDateTime = mDateOfPurchaseDateTime;
    }

    public String getDateOfRegistrationDateTime() {
        return mDateOfRegistrationDateTime;
    }

    public void setDateOfRegistrationDateTime(String mDateOfRegistrationDateTime) {
        this.mDateOfRegistrationDateTime = mDateOfRegistrationDateTime;
    }

    public long getYearOfProduction() {
        return mYearOfProduction;
    }

    public void setYearOfProduction(long mYearOfProduction) {
        this.mYearOfProduction = mYearOfProduction;
    }

    public long getMileage() {
        return mMileage;
    }

    public void setMileage(long mMileage) {
        this.mMileage = mMileage;
    }

    public long getAnnualMileage() {
        return mAnnualMileage;
    }

    public void setAnnualMileage(long mAnnualMileage) {
        this.mAnnualMileage = mAnnualMileage;
    }

    public String getTechnicalControlDateDateTime() {
        return mTechnicalControlDateDateTime;
    }

    public void setTechnicalControlDateDateTime(String mTechnicalControlDateDateTime) {
        this.mTechnicalControlDateDateTime = mTechnicalControlDateDateTime;
    }

    public boolean isNewVehicle() {
        return mIsNewVehicle;
    }

    public void setIsNewVehicle(boolean mIsNewVehicle) {
        this.mIsNewVehicle = mIsNewVehicle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public List<String> getFiles() {
        return mFiles;
    }

    public void setFiles(List<String> mFiles) {
        this.mFiles = mFiles;
    }

    public boolean isMileageUpdateAlert() {
        return mileageUpdateAlert;
    }

    public void setMileageUpdateAlert(boolean mileageUpdateAlert) {
        this.mileageUpdateAlert = mileageUpdateAlert;
    }

    public List<ServiceResponse> getServices() {
        return services;
    }

    public void setServices(List<ServiceResponse> services) {
        this.services = services;
    }

    public boolean isBookable() {
        return isBookable;
    }

    /**
     * The setter drops the is prefix, but the JSON key stays isBookable because Gson reads the
     * annotation on the field.
     */
    public void setBookable(boolean bookable) {
        isBookable = bookable;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public boolean isBookingAvailable() {
        return isBookingAvailable;
    }

    /**
     * Returns this for chaining, which no other setter in this class does.
     */
    public CarWs setBookingAvailable(boolean bookingAvailable) {
        isBookingAvailable = bookingAvailable;
        return this;
    }
}
