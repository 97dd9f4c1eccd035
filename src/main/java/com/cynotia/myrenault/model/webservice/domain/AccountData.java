package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Registration data, sent step by step for validation and whole for the registration itself. Each
 * step fills only its own fields and the ones of the steps before it; the rest stay null.
 */
public class AccountData {

    /**
     * The registration step (1 to 4) this request belongs to.
     */
    @SerializedName("step")
    private int step;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("confirmPassword")
    private String confirmPassword;

    @SerializedName("legalInfo")
    private Boolean legalInfo;

    /**
     * The server reports errors of this value under "communicationAgreements", its own name.
     */
    @SerializedName("communicationAgreements")
    private Boolean communicationAgreement;

    /**
     * A dictionary id as text. Null when nothing is chosen.
     */
    @SerializedName("genderID")
    private String genderID;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("region")
    private String region;

    @SerializedName("cityID")
    private String cityId;

    @SerializedName("mobilePhone")
    private String mobilePhone;

    @SerializedName("vin")
    private String vin;

    @SerializedName("facebookToken")
    private String facebookToken;

    @SerializedName("dateOfRegistrationDateTime")
    private String dateOfRegistrationDateTime;

    @SerializedName("newCar")
    private Boolean newCar;

    @SerializedName("recommendationCode")
    private String recommendationCode;

    /**
     * Picks the duplicate type sent with a VIN duplication report.
     */
    private boolean vinRegisteredByUser;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setLegalInfo(Boolean legalInfo) {
        this.legalInfo = legalInfo;
    }

    public void setCommunicationAgreement(Boolean communicationAgreement) {
        this.communicationAgreement = communicationAgreement;
    }

    public String getGenderID() {
        return genderID;
    }

    public void setGenderID(String genderID) {
        this.genderID = genderID;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public void setDateOfRegistrationDateTime(String dateOfRegistrationDateTime) {
        this.dateOfRegistrationDateTime = dateOfRegistrationDateTime;
    }

    public void setNewCar(Boolean newCar) {
        this.newCar = newCar;
    }

    public void setRecommendationCode(String recommendationCode) {
        this.recommendationCode = recommendationCode;
    }

    public boolean isVinRegisteredByUser() {
        return vinRegisteredByUser;
    }

    public void setVinRegisteredByUser(boolean vinRegisteredByUser) {
        this.vinRegisteredByUser = vinRegisteredByUser;
    }
}
