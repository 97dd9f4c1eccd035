/*
 * Holds the user's photo, full name and email as a data-binding observable. Each setter stores the
 * value first and then calls notifyPropertyChanged with its own fixed id, so bound views re-read
 * that property and get the new value.
 */
package com.cynotia.myrenault.model.ui;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

public class MenuUserInfo extends BaseObservable implements Serializable {
    private String photo;
    private String fullName;
    private String email;

    @Bindable
    public String getPhoto() {
        return photo;
    }

    @Bindable
    public String getFullName() {
        return fullName;
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
        notifyPropertyChanged(27);
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
        notifyPropertyChanged(13);
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(8);
    }
}
