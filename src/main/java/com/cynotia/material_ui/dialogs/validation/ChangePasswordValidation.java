/*
 * Checks a change-password dialog in a fixed order: the old password is not empty, it equals the
 * password given to the constructor, the new password and its confirmation are both filled in, and
 * the two are equal. The first check that fails sets an error on the matching fields through the
 * fragment and returns false. Later checks are then skipped, so only one kind of error shows at a
 * time.
 */
package com.cynotia.material_ui.dialogs.validation;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.material_ui.dialogs.fragments.PasswordDialogFragment;

/**
 * Change password dialog validation
 */
public class ChangePasswordValidation extends Validation<PasswordDialogFragment> {

    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 20;

    private String oldPassword = "Old";

    /**
     * The stored value is the reference that the typed old password must equal exactly.
     */
    public ChangePasswordValidation(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    @Override
    public boolean validateDialog(PasswordDialogFragment dialogFragment) {
        String oldPasswordInputText = dialogFragment.getOldPasswordField().getText().toString();
        String newPasswordInputText = dialogFragment.getNewPasswordField().getText().toString();
        String confirmedNewPasswordInputText = dialogFragment.getConfirmedNewPasswordField().getText().toString();
        Context context = dialogFragment.getContext();

        // An empty old password is reported only when the fragment has a context; with no context
        // the check falls through to the comparison below.
        if (TextUtils.isEmpty(oldPasswordInputText) && context != null) {
            dialogFragment.setOldPasswordError("Old Empty");
            return false;
        }

        // String.equals is case-sensitive, so "Secret" and "secret" do not match.
        if (!oldPassword.equals(oldPasswordInputText)) {
            dialogFragment.setOldPasswordError("Old not much");
            return false;
        }

        // If either field is empty, both fields get the same message, which is set only when a
        // context exists; false is returned either way.
        if (TextUtils.isEmpty(newPasswordInputText) || TextUtils.isEmpty(confirmedNewPasswordInputText)) {
            if (context != null) {
                dialogFragment.setNewPasswordError("New or New Confirmed Empty");
                dialogFragment.setConfirmedNewPasswordError("New or New Confirmed Empty");
            }
            return false;
        } else {
            if (!newPasswordInputText.equals(confirmedNewPasswordInputText)) {
                dialogFragment.setNewPasswordError("values no matches");
                dialogFragment.setConfirmedNewPasswordError("values no matches");
                return false;
            }
        }

        return true;

    }
}
