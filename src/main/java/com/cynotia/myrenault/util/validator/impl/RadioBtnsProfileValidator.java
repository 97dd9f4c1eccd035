/*
 * Requires a radio choice in the first field's Long value, where -1 counts as no selection. Any
 * other id passes and clears the field's error.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class RadioBtnsProfileValidator implements Validator {

	/**
	 * Sentinel id that counts as no selection.
	 */
	private static final long DEFAULT_RADIO_PROMPT = -1;

	@Override
	public boolean validate(Context context, ViewDataHolder.Field... field) {

		if (field == null || field.length == 0) {
			return true;
		}

		Long radioId = (Long) field[0].value;
		// The Long is unboxed and compared with the long -1.
		if (radioId == DEFAULT_RADIO_PROMPT) {
			field[0].error = true;
			field[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
			return false;
		}

		field[0].error = false;
		field[0].errorText = null;

		return true;
	}
}
