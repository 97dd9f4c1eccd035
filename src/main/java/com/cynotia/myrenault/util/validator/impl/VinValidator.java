/*
 * Checks a vehicle identification value in the first field: it must be non-empty and exactly 17
 * characters long. Only the length is tested, not which characters are used.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class VinValidator implements Validator {

	private static final int VIN_LENGTH = 17;

	@Override
	public boolean validate(Context context, ViewDataHolder.Field... field) {

		if (field == null || field.length == 0) {
			return true;
		}
		
		String fieldString = (String) field[0].value;
		
		if (TextUtils.isEmpty(fieldString)) {
			field[0].error = true;
			field[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
			return false;
		}

		// For "VF1ABC" (6 characters) this fails with the length message; an empty value never
		// reaches here because it gets the empty-field message first.
		if (fieldString.length() != VIN_LENGTH) {
			field[0].error = true;
			field[0].errorText = context.getString(R.string.activity_registration_error_vin_length);
			return false;
		}

		field[0].error = false;
		field[0].errorText = null;

		return true;
	}
}
