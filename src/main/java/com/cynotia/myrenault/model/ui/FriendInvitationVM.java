/*
 * Holds the five text fields of the invitation form, each with a plain getter and setter.
 */
package com.cynotia.myrenault.model.ui;

import androidx.databinding.BaseObservable;

/**
 * The friend invitation form as entered by the user. Observable, so a binding can observe it.
 */
public class FriendInvitationVM extends BaseObservable {
    /**
     * The setters only store the value and raise no change notification through BaseObservable, so
     * a binding sees a new value only when it reads the object again.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    private String model;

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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
