/*
 * Checks that a radio group has a selection. The first field holds the checked id as an Integer,
 * where -1 stands for none.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class LanguageRadioValidator implements Validator {
    @Override
    public boolean validate(Context context, ViewDataHolder.Field... fields) {


        boolean result = true;
        if (fields == null || fields.length == 0) {
            return true;
        }

        // -1 means no radio button is checked
        if ((int) fields[0].value == -1) {
            result = false;
            fields[0].error = true;
            fields[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
            return result;
        }

        fields[0].error = false;
        fields[0].errorText = null;
        return result;
    }
}
