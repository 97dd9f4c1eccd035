/*
 * Checks that the first field holds a non-empty email address in the platform's email pattern. It
 * writes the outcome into that field's error flag and message, taking the message text from string
 * resources so the form can show it. Any fields after the first are ignored.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

/**
 * Checks fields[0] as a required email address.
 */
public class EmailValidator implements Validator {

    @Override
    public boolean validate(Context context, ViewDataHolder.Field... fields) {
        // With nothing to check the result is valid, and no field is touched.
        if (fields == null || fields.length == 0) {
            return true;
        }

        // The value must be a String or null; any other type fails this cast with an exception.
        String email = (String) fields[0].value;

        // Null and an empty string both get the empty-field message, not the invalid-format one.
        if (TextUtils.isEmpty(email)) {
            fields[0].error = true;
            fields[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
            return false;
        }

        // Same test as the dialogs' email check: the platform email address pattern.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            fields[0].error = true;
            fields[0].errorText = context.getString(R.string.activity_edit_profile_error_email_invalid);
            return false;
        }

        // A success clears any error left by an earlier failed check, so the field stops showing
        // it.
        fields[0].error = false;
        fields[0].errorText = null;
        return true;
    }
}
