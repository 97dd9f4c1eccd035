/*
 * Builds the password change body in one chained expression, for example new
 * ChangePassword().setOldPassword(a).setPassword(b).setConfirmPassword(c). Gson writes the fields
 * under the keys shown.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the password change. The setters return this so calls can be chained.
 */
public class ChangePassword {

    @SerializedName("oldPassword")
    private String oldPassword;

    @SerializedName("password")
    private String password;

    /**
     * Nothing in this class compares it with password.
     */
    @SerializedName("confirmPassword")
    private String confirmPassword;

    public ChangePassword setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    public ChangePassword setPassword(String password) {
        this.password = password;
        return this;
    }

    public ChangePassword setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        return this;
    }
}
