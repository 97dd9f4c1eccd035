package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateOfBirthValidator implements Validator {

    @Override
    public boolean validate(Context context, ViewDataHolder.Field... fields) {

        // Null or empty fields mean nothing to check, so validation passes.
        if (fields == null || fields.length == 0) {
            return true;
        }
        // Expects dd-MM-yyyy, e.g. "05-03-1990". A ParseException is printed and fails the
        // validation.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Calendar today = Calendar.getInstance();
        Calendar dateTime18YearsAgo = Calendar.getInstance();
        String dateTimeString = (String) fields[0].value;
        boolean parsed = true;
        if (dateTimeString != null) {
            try {
                dateTime18YearsAgo.setTime(simpleDateFormat.parse(dateTimeString));
            } catch (ParseException e) {
                e.printStackTrace();
                parsed = false;
            }
        }
        dateTime18YearsAgo.add(Calendar.YEAR, 18);     // adds 18 years to date of birth
        // The verdict rests on emptiness, the hint text, whether the date parses and whether 18
        // years have passed since it. On failure the value is reset to the hint, so the field shows
        // the placeholder again.
        if (TextUtils.isEmpty(dateTimeString) || !parsed || dateTimeString.equalsIgnoreCase(context.getString(R.string.activity_registration_hint_date_of_registration)) || dateTime18YearsAgo.after(today)) {
            fields[0].error = true;
            fields[0].value = context.getString(R.string.activity_registration_hint_date_of_registration);
            fields[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
            return false;
        } else {
            fields[0].error = false;
            fields[0].errorText = null;
            return true;
        }

    }
}
