/*
 * Checks a new-password dialog with no old password. Both the new password and its confirmation
 * must be non-empty and identical, and the first failure sets matching errors on the two fields
 * and returns false.
 */
package com.cynotia.material_ui.dialogs.validation;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.material_ui.dialogs.fragments.PasswordDialogFragment;

/**
 * New password dialog validation
 */
public class NewPasswordValidation extends Validation<PasswordDialogFragment> {

    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 20;

    @Override
    public boolean validateDialog(PasswordDialogFragment dialogFragment) {
        String newPasswordInputText = dialogFragment.getNewPasswordField().getText().toString();
        String confirmedNewPasswordInputText = dialogFragment.getConfirmedNewPasswordField().getText().toString();
        Context context = dialogFragment.getContext();

        // Either field being empty fails; the messages are set only when a context exists, but
        // false is returned regardless.
        if (TextUtils.isEmpty(newPasswordInputText) || TextUtils.isEmpty(confirmedNewPasswordInputText)) {
            if (context != null) {
                dialogFragment.setNewPasswordError("New or New Confirmed Empty");
                dialogFragment.setConfirmedNewPasswordError("New or New Confirmed Empty");
            }
            return false;
        } else {
            // The comparison is exact and case-sensitive, and the mismatch error is set on both
            // fields without checking the context.
            if (!newPasswordInputText.equals(confirmedNewPasswordInputText)) {
                dialogFragment.setNewPasswordError("values no matches");
                dialogFragment.setConfirmedNewPasswordError("values no matches");
                return false;
            }
        }

        // Only two non-empty, identical entries reach this point.
        return true;

    }
}
