/*
 * Models one dealer: identifiers, location, address, contact details, offered services, opening
 * hours and two UI flags. Most setters return this so a dealer can be built in one chained
 * expression; setDealerOpenHours and setCurrentDealer return nothing, which breaks such a chain.
 * Identity rests on mUniqueId alone, so two instances with different mId but the same uniqueId are
 * equal and hash alike. This matters when dealers are kept in sets or used as map keys.
 */
package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.model.ui.booking.OpenHours;

import java.io.Serializable;
import java.util.List;

public class MyDealer implements Serializable {

    /**
     * Plays no part in equals or hashCode; only mUniqueId does.
     */
    private String mId = null;
    private String mUniqueId = null;
    /**
     * Coordinates are kept as strings, and parsing them to numbers is left to callers.
     */
    private String mLatitude = null;
    private String mLongitude = null;
    private String mName = null;
    private String mShortName = null;
    private String mAddressLine1 = null;
    private String mAddressLine2 = null;
    private String mAddressLine3 = null;
    private String mCity = null;
    private String mWww = null;
    private String mEmail = null;
    private String mFax = null;
    private String mPhone = null;
    private String mPostCode = null;
    private String mRegionID = null;
    /**
     * Null until set rather than an empty list, so readers must check it before iterating.
     */
    private List<DealerService> mServices = null;
    private OpenHours dealerOpenHours = null;
    /**
     * Defaults to false, so a new dealer is not marked current until a caller sets it.
     */
    private boolean mCurrentDealer = false;

    /**
     * Public, yet also reachable through isExpanded and setExpanded, so code may change it
     * directly; both routes read and write the same field.
     */
    public boolean expanded;


    // GETTER/SETTER section

    public String getId() {
        return mId;
    }

    public MyDealer setId(String mId) {
        this.mId = mId;
        return this;
    }

    public String getUniqueId() {
        return mUniqueId;
    }

    public MyDealer setUniqueId(String mUniqueId) {
        this.mUniqueId = mUniqueId;
        return this;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public MyDealer setLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
        return this;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public MyDealer setLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
        return this;
    }

    public String getName() {
        return mName;
    }

    public MyDealer setName(String mName) {
        this.mName = mName;
        return this;
    }

    public String getShortName() {
        return mShortName;
    }

    public MyDealer setShortName(String mShortName) {
        this.mShortName = mShortName;
        return this;
    }

    public String getAddressLine1() {
        return mAddressLine1;
    }

    public MyDealer setAddressLine1(String mAddressLine1) {
        this.mAddressLine1 = mAddressLine1;
        return this;
    }

    public String getAddressLine2() {
        return mAddressLine2;
    }

    public MyDealer setAddressLine2(String mAddressLine2) {
        this.mAddressLine2 = mAddressLine2;
        return this;
    }

    public String getAddressLine3() {
        return mAddressLine3;
    }

    public MyDealer setAddressLine3(String mAddressLine3) {
        this.mAddressLine3 = mAddressLine3;
        return this;
    }

    public String getCity() {
        return mCity;
    }

    public MyDealer setCity(String mCity) {
        this.mCity = mCity;
        return this;
    }

    public String getWww() {
        return mWww;
    }

    public MyDealer setWww(String mWww) {
        this.mWww = mWww;
        return this;
    }

    public String getEmail() {
        return mEmail;
    }

    public MyDealer setEmail(String mEmail) {
        this.mEmail = mEmail;
        return this;
    }

    public String getFax() {
        return mFax;
    }

    public MyDealer setFax(String mFax) {
        this.mFax = mFax;
        return this;
    }

    public String getPhone() {
        return mPhone;
    }

    public MyDealer setPhone(String mPhone) {
        this.mPhone = mPhone;
        return this;
    }

    public String getPostCode() {
        return mPostCode;
    }

    public MyDealer setPostCode(String mPostCode) {
        this.mPostCode = mPostCode;
        return this;
    }

    public String getRegionID() {
        return mRegionID;
    }

    public MyDealer setRegionID(String mRegionID) {
        this.mRegionID = mRegionID;
        return this;
    }

    public List<DealerService> getServices() {
        return mServices;
    }

    public MyDealer setServices(List<DealerService> mServices) {
        this.mServices = mServices;
        return this;
    }

    public OpenHours getDealerOpenHours() {
        return dealerOpenHours;
    }

    public void setDealerOpenHours(OpenHours dealerOpenHours) {
        this.dealerOpenHours = dealerOpenHours;
    }

    public boolean isCurrentDealer() {
        return mCurrentDealer;
    }

    public void setCurrentDealer(boolean mCurrentDealer) {
        this.mCurrentDealer = mCurrentDealer;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Returns this like most setters here, so expansion can be set inside a chain.
     */
    public MyDealer setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (o == null)
            return false;
        if (!(o instanceof MyDealer))
            return false;

        // The instanceof check above means this cast cannot fail, and subclasses of MyDealer pass
        // that check too.
        MyDealer otherDealer = (MyDealer) o;

        // A dealer with no uniqueId equals nothing but itself.
        if (mUniqueId == null)
            return false;

        // Uses case-sensitive String.equals, unlike the ids in DealerService, so uniqueIds "D1"
        // and "d1" mark different dealers. A null uniqueId on the other side gives false.
        return mUniqueId.equals(otherDealer.getUniqueId());
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal dealers share a hash, and every
        // dealer without a uniqueId gets 0.
        return mUniqueId == null ? 0 : mUniqueId.hashCode();
    }
}
