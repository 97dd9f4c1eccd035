/*
 * Requires a selection in the first field, whose Integer value is -1 when nothing is chosen. Every
 * other index, 0 included, passes and clears the error.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class TitleValidator implements Validator {

	@Override
	public boolean validate(Context context, ViewDataHolder.Field... field) {

		if (field == null || field.length == 0) {
			return true;
		}

		Integer indexSelected = (Integer) field[0].value;

		// Unlike the spinner check, index 0 is a real choice here.
		if (indexSelected == -1) {
			field[0].error = true;
			field[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
			return false;
		}

		field[0].error = false;
		field[0].errorText = null;

		return true;
	}
}
