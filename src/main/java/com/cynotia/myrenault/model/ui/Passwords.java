/*
 * Holds the three password inputs of a change-password form together with their per-field
 * validation result. Each setter returns this, so a form can be filled in one chain.
 */
package com.cynotia.myrenault.model.ui;

public class Passwords {
    private String oldPassword;
    private String newPassword;
    private String repeatPassword;

    private Validation validation;

    public String getOldPassword() {
        return oldPassword;
    }

    public Passwords setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public Passwords setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public String getRepeatPassword() {
        return repeatPassword;
    }

    public Passwords setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
        return this;
    }

    public Validation getValidation() {
        return validation;
    }

    public Passwords setValidation(Validation validation) {
        this.validation = validation;
        return this;
    }

    /**
     * Holds one error flag and one message per input. A new instance has every flag false and
     * every message null, and the fields are public so they can be written directly.
     */
    public static class Validation {
        public boolean oldPasswordError;
        public boolean newPasswordError;
        public boolean repeatPasswordError;

        public String oldPasswordMsg;
        public String newPasswordMsg;
        public String repeatPasswordMsg;
    }
}
