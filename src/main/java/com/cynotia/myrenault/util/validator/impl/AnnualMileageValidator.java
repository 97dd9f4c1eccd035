/*
 * Validates the first field as a positive whole-number annual mileage held as text. Empty text,
 * non-numeric text and values below 1 all fail with the same empty-field message written onto the
 * field. Success clears the field's error.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class AnnualMileageValidator implements Validator {

    @Override
    public boolean validate(Context context, ViewDataHolder.Field... fields) {
        boolean result = true;
        if (fields == null || fields.length == 0) {
            return true;
        }

        String value = (String) fields[0].value;
        if (TextUtils.isEmpty(value)) {
            result = false;
            fields[0].error = true;
            fields[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
            return result;
        }

        try {
            // parseLong throws NumberFormatException for decimals, spaces or values beyond
            // Long.MAX_VALUE, which the catch below turns into an error. "12000" passes, while "0"
            // or "-5" parse and then fail the check for values under 1.
            long number = Long.parseLong(value);
            if (number < 1) {
                result = false;
                fields[0].error = true;
                fields[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
                return result;
            }
        } catch (NumberFormatException e) {
            result = false;
            fields[0].error = true;
            fields[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
            return result;
        }

        // The error state is reset on success so a message from an earlier failed run does not
        // linger.
        fields[0].error = false;
        fields[0].errorText = null;
        return result;
    }
}
