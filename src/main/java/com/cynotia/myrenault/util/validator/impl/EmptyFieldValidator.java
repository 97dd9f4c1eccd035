/*
 * Requires the first field's String value to be non-empty. On failure it sets the empty-field
 * message, and otherwise it clears the error.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class EmptyFieldValidator implements Validator {

    @Override
    public boolean validate(Context context, ViewDataHolder.Field... fields) {
        boolean result = true;
        if (fields == null || fields.length == 0) {
            return result;
        }

        // TextUtils.isEmpty is true only for null or "", so whitespace-only input such as " "
        // passes.
        if (TextUtils.isEmpty((String)fields[0].value)) {
            result = false;
            fields[0].error = true;
            fields[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
            return false;
        } else {
            fields[0].error = false;
            fields[0].errorText = null;
        }

        return result;
    }
}
