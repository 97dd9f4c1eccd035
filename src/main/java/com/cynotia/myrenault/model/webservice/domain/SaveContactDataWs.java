package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the contact data update made inside a booking or contact flow. The names match those of
 * SaveAccountWs, since the server answers with the same profile and the same error keys.
 */
public class SaveContactDataWs {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * Sent as null when no title is chosen.
     */
    @SerializedName("civilityCodeID")
    private Long civilityCodeID;

    @SerializedName("email")
    private String email;

    @SerializedName("mobilePhone")
    private String mobile;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Long getCivilityCodeID() {
        return civilityCodeID;
    }

    public void setCivilityCodeID(Long civilityCodeID) {
        this.civilityCodeID = civilityCodeID;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
