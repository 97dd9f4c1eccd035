/*
 * Rejects a spinner field whose value is null or the sentinel "-1" that marks the prompt entry,
 * setting the empty-field message. Any other string passes and clears the error.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class EditProfileSpinnerValidator implements Validator {
    /**
     * Compared as a String, so the field value must hold text and not an Integer.
     */
    private static final String DEFAULT_SPINNER_PROMPT = "-1";

    @Override
    public boolean validate(Context context, ViewDataHolder.Field... fields) {

        if (fields == null || fields.length == 0) {
            return true;
        }
        String value = (String) fields[0].value;

        if (value == null || value.equalsIgnoreCase(DEFAULT_SPINNER_PROMPT)) {
            fields[0].error = true;
            fields[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
            return false;
        }

        fields[0].error = false;
        fields[0].errorText = null;
        return true;
    }
}
