/*
 * Checks that the purchase date field holds real input rather than nothing or the date hint. On
 * failure the field gets the empty-field message and its value goes back to the hint. Otherwise
 * the error state is cleared.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class DateOfPurchaseValidator implements Validator {

    @Override
    public boolean validate(Context context, ViewDataHolder.Field... fields) {
        if (fields == null || fields.length == 0) {
            return true;
        }

        String dateTimeString = (String) fields[0].value;
        // The date text itself is not parsed, so a non-empty value different from the hint passes
        // regardless of its format.
        if (TextUtils.isEmpty(dateTimeString) || dateTimeString.equalsIgnoreCase(context.getString(R.string.activity_registration_hint_date_of_registration))) {
            fields[0].error = true;
            fields[0].value = context.getString(R.string.activity_registration_hint_date_of_registration);
            fields[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
            return false;
        }

        fields[0].error = false;
        fields[0].errorText = null;
        return true;
    }
}
