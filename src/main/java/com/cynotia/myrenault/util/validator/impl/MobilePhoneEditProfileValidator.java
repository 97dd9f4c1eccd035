/*
 * Validates an optional mobile number entered as a prefix and a number separated by the first
 * space. Empty input passes. Otherwise the text is split so a missing number or the
 * unselected-prefix placeholder each get their own message. The whole text then goes through
 * libphonenumber, which must judge it a valid MOBILE number. Each outcome writes the matching
 * error state onto the first field.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class MobilePhoneEditProfileValidator implements Validator {

    private static final String TAG = "MobilePhoneValidator";

    @Override
    public boolean validate(Context context, ViewDataHolder.Field... fields) {

        boolean result = true;

        if (fields == null || fields.length == 0) {
            return true;
        }

        String text = (String)fields[0].value;

        // Empty input passes and clears the field's error flag.
        if(TextUtils.isEmpty(text)) {
            fields[0].error = false;
            fields[0].errorText = null;
            return true;
        }

        String selectedPrefix = null;
        String phoneNumber = null;

        // the value is expected as "<prefix> <number>"
        try {
            // Splitting happens at the first space. "+33 612345678" gives prefix "+33" and number
            // "612345678". Without a space, indexOf returns -1 and subSequence(0, -1) throws,
            // which the catch below reports as a missing number.
            int indexOfSpace = text.indexOf(" ");
            selectedPrefix = (String) text.subSequence(0, indexOfSpace);
            phoneNumber = text.substring(indexOfSpace + 1, text.length());
            // Input such as "+33 " leaves an empty number part, so this branch asks for the number
            // before the prefix is checked.
            if (TextUtils.isEmpty(phoneNumber)) {
                result = false;
                fields[0].error = true;
                fields[0].errorText = context.getString(R.string.error_mobile_phone_phone_nr_required);
                return result;
            } else if (selectedPrefix.equalsIgnoreCase(context.getString(R.string.mobile_phone_layout_prefix_select))) {
                result = false;
                fields[0].error = true;
                fields[0].errorText = context.getString(R.string.error_mobile_phone_prefix_required);
                return result;
            }
        } catch (Exception e) {
            result = false;
            fields[0].error = true;
            fields[0].errorText = context.getString(R.string.error_mobile_phone_phone_nr_required);
            return result;
        }

        //verification via google library
        return libraryValidation(context, text, fields);
    }

    /**
     * Maps each libphonenumber outcome onto the field. A parse failure, an invalid number or a
     * type other than MOBILE all set the wrong-format message. Only a valid mobile number clears
     * the error and returns true.
     */
    private boolean libraryValidation(Context context, String number, ViewDataHolder.Field... fields) {

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try {
            // phone must begin with '+'
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(number, "");

            boolean isValid = phoneUtil.isValidNumber(numberProto);
            if (isValid) {
                PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(numberProto);
                // A type of FIXED_LINE_OR_MOBILE is not equal to MOBILE, so such numbers get the
                // wrong-format error.
                if (!PhoneNumberUtil.PhoneNumberType.MOBILE.equals(numberType)) {
                    fields[0].error = true;
                    fields[0].errorText = context.getString(R.string.error_mobile_phone_wrong_format);
                    return false;
                }
            } else {
                fields[0].error = true;
                fields[0].errorText = context.getString(R.string.error_mobile_phone_wrong_format);
                return false;
            }

        } catch (NumberParseException e) {
            System.err.println(" NumberParseException was thrown: " + e.toString());
            fields[0].error = true;
            fields[0].errorText = context.getString(R.string.error_mobile_phone_wrong_format);
            return false;
        }

        fields[0].error = false;
        fields[0].errorText = null;
        return true;
    }
}
