/*
 * Holds the user profile that Gson fills from an account response, mapping each JSON key to a
 * field through its SerializedName. Only the names, email, mobile, region, civility code and image
 * URL have setters here; the other fields have no setter in this class and take their values from
 * the JSON. Missing keys leave primitive fields at 0 or false and object fields at null, and
 * callers must tell these apart when reading ids and flags.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user's profile, as returned by the account endpoints. It is passed between
 * screens as a Serializable extra.
 */
public class AccountWS implements Serializable {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    /**
     * The key is "mobilePhone", while the Java field, getter and setter use mobile. Renaming the
     * field is harmless, but changing the annotation breaks the mapping.
     */
    @SerializedName("mobilePhone")
    private String mobile;

    @SerializedName("workPhone")
    private String workPhone;

    @SerializedName("street")
    private String street;

    @SerializedName("streetNumber")
    private String streetNumber;

    @SerializedName("houseNumber")
    private String houseNumber;

    @SerializedName("postCode")
    private String postCode;

    @SerializedName("city")
    private String city;

    /**
     * Primitive long, so a missing "cityID" key reads as 0.
     */
    @SerializedName("cityID")
    private long cityId;

    /**
     * region is a name with a setter. regionCode has no setter and is not updated when setRegion
     * changes the name.
     */
    @SerializedName("region")
    private String region;

    @SerializedName("regionCode")
    private String regionCode;

    /**
     * Primitive longs, so a missing title or gender reads as 0 (nothing chosen).
     */
    @SerializedName("civilityCodeID")
    private long civilityCodeId;

    @SerializedName("genderID")
    private long genderId;

    /**
     * Boxed, so a profile without a nationality or contact preference keeps null.
     */
    @SerializedName("nationalityID")
    private Long nationalityId;

    /**
     * The field and getter keep the spelling prefferedContactId; the key is "preferredContactID".
     */
    @SerializedName("preferredContactID")
    private Long prefferedContactId;

    @SerializedName("contactLanguage")
    private String contactLang;

    /**
     * Kept as the raw string received, "yyyy-MM-dd'T'00:00:00".
     */
    @SerializedName("birthDateDateTime")
    private String birthDateDateTime;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("vipCode")
    private String vipCode;

    /**
     * Spelled the same as its getter; the JSON key is "preferredDealer".
     */
    @SerializedName("preferredDealer")
    private String prefferedDealer;

    /**
     * Primitive boolean, so a profile without the key reads as false, the same as an explicit
     * refusal.
     */
    @SerializedName("communicationAgreement")
    private boolean communicationAgreement;

    /**
     * The field name starts with "is", but its getter is isNewBookingAvailable, not
     * isIsNewBookingAvailable. Both booleans below default to false when their keys are absent.
     */
    @SerializedName("isNewBookingAvailable")
    private boolean isNewBookingAvailable;

    @SerializedName("isHomePickupBooking")
    private boolean isHomePickupBooking;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns 0 for a missing key, so a missing key cannot be told apart from an id the server
     * sent as 0.
     */
    public long getCityId() {
        return cityId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public long getCivilityCodeId() {
        return civilityCodeId;
    }

    /**
     * Unboxes its argument, so a null throws NullPointerException.
     */
    public void setCivilityCodeId(Long civilityCodeId) {
        this.civilityCodeId = civilityCodeId;
    }

    public long getGenderId() {
        return genderId;
    }

    public Long getNationalityId() {
        return nationalityId;
    }

    public Long getPrefferedContactId() {
        return prefferedContactId;
    }

    public String getContactLang() {
        return contactLang;
    }

    public String getBirthDateDateTime() {
        return birthDateDateTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVipCode() {
        return vipCode;
    }

    public String getPrefferedDealer() {
        return prefferedDealer;
    }

    public boolean isCommunicationAgreement() {
        return communicationAgreement;
    }

    public boolean isNewBookingAvailable() {
        return isNewBookingAvailable;
    }

    public boolean isHomePickupBooking() {
        return isHomePickupBooking;
    }
}
