/*
 * A request body that collects profile fields through setters for Gson to write out. Several JSON
 * keys differ from the Java names: genderId goes out as genderID, mobile as mobilePhone and
 * contactLang as contactLanguage. Only civilityCodeID and genderId have getters, so they are the
 * only values that can be read back.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the profile update. The JSON names follow the server's field names, the same ones its
 * validation errors are keyed by. Boxed ids are sent as null when nothing is chosen.
 */
public class SaveAccountWs {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("civilityCodeID")
    private Long civilityCodeID;

    /**
     * The key is genderID, capitalised unlike the field. Renaming the field leaves the key as it
     * is, while editing the annotation changes what the server receives.
     */
    @SerializedName("genderID")
    private Long genderId;

    /**
     * The birth date passes through as a string, unchanged. Nothing here parses or checks its
     * format, so the caller must build it in the form the server expects.
     */
    @SerializedName("birthDateDateTime")
    private String birthDateDateTime;

    @SerializedName("email")
    private String email;

    /**
     * This is a boxed Boolean, so the agreement can stay unset (null) instead of defaulting to
     * false.
     */
    @SerializedName("communicationAgreement")
    private Boolean communicationAgreement;

    @SerializedName("region")
    private String region;

    @SerializedName("cityID")
    private Long cityId;

    @SerializedName("nationalityID")
    private Long nationalityId;

    @SerializedName("street")
    private String street;

    @SerializedName("streetNumber")
    private String streetNumber;

    @SerializedName("houseNumber")
    private String houseNumber;

    @SerializedName("postCode")
    private String postCode;

    /**
     * The field is named mobile, but the JSON key is mobilePhone.
     */
    @SerializedName("mobilePhone")
    private String mobile;

    @SerializedName("workPhone")
    private String workPhone;

    @SerializedName("contactLanguage")
    private String contactLang;

    @SerializedName("preferredContactID")
    private Long prefferedContactId;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns null when no title was set, so unboxing the result to long without a check throws
     * NullPointerException.
     */
    public Long getCivilityCodeID() {
        return civilityCodeID;
    }

    public void setCivilityCodeID(Long civilityCodeID) {
        this.civilityCodeID = civilityCodeID;
    }

    public Long getGenderId() {
        return genderId;
    }

    public void setGenderId(Long genderId) {
        this.genderId = genderId;
    }

    public void setBirthDateDateTime(String birthDateDateTime) {
        this.birthDateDateTime = birthDateDateTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCommunicationAgreement(Boolean communicationAgreement) {
        this.communicationAgreement = communicationAgreement;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setNationalityId(Long nationalityId) {
        this.nationalityId = nationalityId;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public void setContactLang(String contactLang) {
        this.contactLang = contactLang;
    }

    public void setPrefferedContactId(Long prefferedContactId) {
        this.prefferedContactId = prefferedContactId;
    }
}
