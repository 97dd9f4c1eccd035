/*
 * Builds the web-service ChangePassword request from the UI Passwords, mapping the new password to
 * password and the repeat to confirmPassword.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.Passwords;
import com.cynotia.myrenault.model.webservice.domain.ChangePassword;

public class ChangePasswordConverter implements UiConverter<ChangePassword, Passwords> {
    @Override
    public ChangePassword convert(Passwords passwords) {

        // Null input still yields a non-null request, with all fields left unset.
        if (passwords == null) {
            return new ChangePassword();
        }

        return new ChangePassword()
                .setOldPassword(passwords.getOldPassword())
                .setPassword(passwords.getNewPassword())
                .setConfirmPassword(passwords.getRepeatPassword());
    }
}
