/*
 * Models the car data used when a car is added, with Gson mapping each annotated field to its JSON
 * key. The mileage fields use Long so an unknown value can stay null, while the id, production
 * year and flags are primitives that default to 0 or false. The class is Serializable, so whole
 * instances can travel wherever Java serialization is used.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddCar implements Serializable {
    @SerializedName("id") private long mId;
    @SerializedName("vin") private String mVin;
    @SerializedName("registrationNumber") private String mRegistrationNumber;
    /**
     * Dates are kept as raw strings; nothing here parses them or checks their format.
     */
    @SerializedName("dateOfRegistrationDateTime") private String mDateOfRegistrationDateTime;
    @SerializedName("yearOfProduction") private long mYearOfProduction;
    /**
     * Long rather than long, so a missing mileage stays null instead of reading as 0; CarWs holds
     * the same keys as primitives.
     */
    @SerializedName("mileage") private Long mMileage;
    @SerializedName("annualMileage") private Long mAnnualMileage;
    @SerializedName("technicalControlDateDateTime") private String mTechnicalControlDateDateTime;
    @SerializedName("isNewVehicle") private boolean mIsNewVehicle;
    @SerializedName("imageUrl") private String mImageUrl;
    @SerializedName("isUserImage") private boolean mIsUserImage;
    /**
     * Stays null unless it is set or present in the JSON, so readers have to handle null.
     */
    @SerializedName("files") private List<String> mFiles;
    /**
     * Has no SerializedName, so Gson uses the field name itself as the key under its default
     * naming; it is not transient, so Gson and Java serialization both write it.
     */
    private boolean vinRegisteredByUser;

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

    public Long getMileage() {
        return mMileage;
    }

    public void setMileage(Long mMileage) {
        this.mMileage = mMileage;
    }

    public Long getAnnualMileage() {
        return mAnnualMileage;
    }

    public void setAnnualMileage(Long mAnnualMileage) {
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

    public boolean isVinRegisteredByUser() {
        return vinRegisteredByUser;
    }

    /**
     * Unlike the other setters here, this one returns this so it can be chained.
     */
    public AddCar setVinRegisteredByUser(boolean vinRegisteredByUser) {
        this.vinRegisteredByUser = vinRegisteredByUser;
        return this;
    }
}
