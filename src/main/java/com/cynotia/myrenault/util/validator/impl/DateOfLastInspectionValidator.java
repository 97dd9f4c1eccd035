/*
 * Validates the last-inspection date field in the first slot. The outcome rests on whether that
 * value is empty or equals the date hint, with the same reset-to-hint behaviour as the other date
 * fields.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateOfLastInspectionValidator implements Validator {

    @Override
    public boolean validate(Context context, ViewDataHolder.Field... fields) {

        if (fields == null || fields.length == 0) {
            return true;
        }

        String dateTimeString = (String) fields[0].value;
        // The second slot is read unconditionally, so callers pass at least two fields.
        String registrationDate = (String) fields[1].value;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();
        Date dateTimeLastInspection = new Date();
        try {
            dateTimeLastInspection = simpleDateFormat.parse(dateTimeString);
            Date dateTimeRegistrationDate = simpleDateFormat.parse(registrationDate);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }


        // An empty value or the hint text fails, and the value is reset to the hint and the
        // empty-field message is set.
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
