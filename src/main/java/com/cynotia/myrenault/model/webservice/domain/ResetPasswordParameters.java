/*
 * Carries the e-mail address for a password reset in its single field, forgotEmail.
 */
package com.cynotia.myrenault.model.webservice.domain;

public class ResetPasswordParameters {
    private String forgotEmail;

    public String getForgotEmail() {
        return forgotEmail;
    }

    public void setForgotEmail(String forgotEmail) {
        this.forgotEmail = forgotEmail;
    }
}
