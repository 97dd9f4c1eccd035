/*
 * Static check that a phone string is a valid mobile number according to libphonenumber. The
 * string is parsed, checked for validity, then classified, and only the MOBILE type returns true.
 * Parse failures are logged through Logger and return false.
 */
package com.cynotia.myrenault.util.validator;

import android.content.Context;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cynotia.myrenault.util.Logger;

public class PhoneValidator {

    private static final Class<?> LOG_TAG = PhoneValidator.class;

    public static final boolean validate(Context context, String number) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // With an empty default region, the parser needs a leading '+' and a country code, or it
        // throws NumberParseException.
        try {
            // only valid mobile numbers are accepted
            Phonenumber.PhoneNumber phoneNumberProto = phoneUtil.parse(number, "");
            boolean isValid = phoneUtil.isValidNumber(phoneNumberProto);
            if (isValid) {
                PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(phoneNumberProto);
                // Numbers the metadata classifies as FIXED_LINE_OR_MOBILE are not equal to MOBILE,
                // so they fall through to false.
                if (PhoneNumberUtil.PhoneNumberType.MOBILE.equals(numberType))
                    return true;
            }
        } catch (NumberParseException e) {
            Logger.e(LOG_TAG, e);
        }
        return false;
    }

}
