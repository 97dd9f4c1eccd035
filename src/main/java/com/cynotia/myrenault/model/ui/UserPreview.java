/*
 * Extends MenuUserInfo with profile details held as display text, plus one boolean flag. The name
 * is not stored here: getName and setName go through getFullName and setFullName, so both pairs
 * read and write the same value. Every other field is a plain stored value.
 */
package com.cynotia.myrenault.model.ui;

/**
 * The user's profile as shown on the profile screens: the menu's user info (photo, name, email)
 * with the other profile details as display text. The name is the full name.
 */
public class UserPreview extends MenuUserInfo {
    /**
     * Held as text and shown as given; nothing here parses or checks it as a date.
     */
    private String birthDate;
    private String mobilePhone;
    private String address;
    private String gender;
    private String nationality;
    /**
     * The field and its two accessors share this spelling; renaming only one of them breaks their
     * bean-style pairing.
     */
    private String prefferedMethodOfContact;
    private String region;
    private String prefferedLanguage;
    /**
     * title and homePickupBooking have setters but no getters in this class.
     */
    private String title;
    private boolean homePickupBooking;

    /**
     * Returns the inherited full name, so a value set through setFullName appears here too.
     */
    public String getName() {
        return getFullName();
    }

    public void setName(String name) {
        setFullName(name);
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPrefferedMethodOfContact() {
        return prefferedMethodOfContact;
    }

    public void setPrefferedMethodOfContact(String prefferedMethodOfContact) {
        this.prefferedMethodOfContact = prefferedMethodOfContact;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPrefferedLanguage() {
        return prefferedLanguage;
    }

    public void setPrefferedLanguage(String prefferedLanguage) {
        this.prefferedLanguage = prefferedLanguage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHomePickupBooking(boolean homePickupBooking) {
        this.homePickupBooking = homePickupBooking;
    }
}
