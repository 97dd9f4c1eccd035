/*
 * Requires a real choice in a spinner whose position 0 is the prompt entry: the first field's
 * Integer value must be above 0.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class RegistrationSpinnerValidator implements Validator {

	private static final int DEFAULT_SPINNER_PROMPT_INDEX = 0;

	@Override
	public boolean validate(Context context, ViewDataHolder.Field... field) {

		if (field == null || field.length == 0) {
			return true;
		}

		Integer spinnerIndex = (Integer) field[0].value;
		// Using <= rather than == rejects negative positions such as -1 as well as the prompt at
		// 0; position 1 is the first accepted item.
		if (spinnerIndex <= DEFAULT_SPINNER_PROMPT_INDEX) {
			field[0].error = true;
			field[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
			return false;
		}

		field[0].error = false;
		field[0].errorText = null;

		return true;
	}
}
