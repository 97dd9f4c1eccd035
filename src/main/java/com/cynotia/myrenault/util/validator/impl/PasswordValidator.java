/*
 * Checks a new password and its confirmation, passed as exactly two fields; any other count
 * returns true with no checks. Both fields are checked for emptiness and a length of 8 to 50
 * characters before any comparison, so each can show its own message at once. Only when both pass
 * are they compared, and a mismatch is reported on the second field.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class PasswordValidator implements Validator {

	private static final int MIN_PASS_LENGTH = 8;
	private static final int MAX_PASS_LENGTH = 50;

	@Override
	public boolean validate(Context context, ViewDataHolder.Field... field) {

		if (field == null || field.length != 2) 
			return true;

		String pass1 = (String) field[0].value;
		String pass2 = (String) field[1].value;
		boolean isValid = true;

		if (TextUtils.isEmpty(pass1)) {
			field[0].error = true;
			field[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
			isValid =  false;
		} else if (pass1.length() < MIN_PASS_LENGTH || pass1.length() > MAX_PASS_LENGTH) {
			field[0].error = true;
			field[0].errorText = context.getString(R.string.activity_registration_error_password_too_short);
			isValid =  false;
		} else {
			field[0].error = false;
			field[0].errorText = null;
		}

		if (TextUtils.isEmpty(pass2)) {
			field[1].error = true;
			field[1].errorText = context.getString(R.string.activity_registration_error_field_empty);
			isValid = false;
		} else if (pass2.length() < MIN_PASS_LENGTH || pass2.length() > MAX_PASS_LENGTH) {
			field[1].error = true;
			field[1].errorText = context.getString(R.string.activity_registration_error_password_too_short);
			isValid =  false;
		}

		// Stops here so the equality check never runs on a null or out-of-range value.
		if (!isValid) {
			return false;
		}

		// The comparison is case-sensitive, so "Password1" and "password1" count as different.
		if (!pass1.equals(pass2)) {
			field[1].error = true;
			field[1].errorText = context.getString(R.string.activity_registration_error_password_different);
			return false;
		}

		field[0].error = false;
		field[0].errorText = null;

		field[1].error = false;
		field[1].errorText = null;

		return true;
	}
}
