/*
 * Checks a registration date in yyyy-MM-dd form. It must be non-empty, differ from the date hint
 * and not lie after the current moment. Empty or hint values get the empty-field message, while
 * future dates get a separate date error. Unlike the sibling date checks, the value is left as
 * entered on failure.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;
import com.cynotia.myrenault.util.validator.Validator;

import java.util.Calendar;
import java.util.Date;

public class DateOfRegistrationValidator implements Validator {


    @Override
    public boolean validate(Context context, ViewDataHolder.Field... fields) {
        if (fields == null || fields.length == 0) {
            return true;
        }

        // A null slot is replaced with a new Field inside the caller's varargs array, so the reads
        // and error writes below have an object, and the caller sees it afterwards.
        if (fields[0] == null) {
            fields[0] = new ViewDataHolder.Field();
        }

        String dateTimeString = (String) fields[0].value;

        if (TextUtils.isEmpty(dateTimeString) || dateTimeString.equalsIgnoreCase(context.getString(R.string.activity_registration_hint_date_of_registration))) {
            fields[0].error = true;
            fields[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
            return false;
        }

        Calendar today = Calendar.getInstance();
        Date selectedDate = DateConvertHelper.toDate(dateTimeString, "yyyy-MM-dd");

        Calendar selectedDateCalendar = Calendar.getInstance();
        selectedDateCalendar.setTime(selectedDate);

        // a registration date in the future is rejected
        int comparison = today.compareTo(selectedDateCalendar);
        // Calendar.compareTo orders by millisecond instant. A date one day ahead of today makes
        // the result negative and fails, while a past date gives a positive result and passes.
        if (comparison < 0) {
            fields[0].error = true;
            fields[0].errorText = context.getString(R.string.activity_registration_error_date);
            return false;
        }
        fields[0].error = false;
        fields[0].errorText = null;
        return true;
    }
}
