/*
 * Accepts the first field only when its String value is non-empty. There is no format check, so a
 * single character passes. Failure sets the empty-field message, and success clears the error.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class RegistrationNumberValidator implements Validator {

	@Override
	public boolean validate(Context context, ViewDataHolder.Field... field) {

		// No fields means nothing to check, so it passes.
		if (field == null || field.length == 0) {
			return true;
		}
		
		String fieldString = (String) field[0].value;
		
		if (TextUtils.isEmpty(fieldString)) {
			field[0].error = true;
			field[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
			return false;
		}

		field[0].error = false;
		field[0].errorText = null;

		return true;
	}
}
