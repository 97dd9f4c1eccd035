/*
 * Checks the text of an AutoCompleteDialogFragment's input field, accepting it when it is either
 * an email address or a valid mobile number. Otherwise it records an error message for the dialog.
 */
package com.cynotia.myrenault.ui.dialog;

import android.content.Context;
import android.util.Patterns;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cynotia.material_ui.dialogs.validation.Validation;
import com.cynotia.myrenault.R;

public class EmailPhoneValidation extends Validation<AutoCompleteDialogFragment> {
    @Override
    public boolean validateDialog(AutoCompleteDialogFragment dialog) {
        boolean valid;
        String input = dialog.getInput().getText().toString();
        Context context = dialog.getContext();
        if(isValidEmail(input) || isValidMobilePhone(input)){
            valid = true;
        } else {
            valid = false;
            // When the fragment is not attached, getContext returns null. In that case no message
            // is set, but the input is still reported invalid.
            if(context != null) {
                setError(context.getString(R.string.fragment_dialog_error_code_invalid_format));
            }
        }
        return valid;
    }

    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            // Matches the whole string against Android's built-in email pattern.
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public final static boolean isValidMobilePhone(String target) {
        if(target == null){
            return false;
        }
        boolean isCorrect = false;
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(target,"");
            boolean isValid = phoneNumberUtil.isValidNumber(phoneNumber);
            // Only the exact MOBILE type passes, so a number that libphonenumber classes as
            // FIXED_LINE_OR_MOBILE gives false.
            boolean isMobile = phoneNumberUtil.getNumberType(phoneNumber) == PhoneNumberUtil.PhoneNumberType.MOBILE;
            if(isValid && isMobile){
                isCorrect = true;
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return isCorrect;
    }
}
