/*
 * Checks a single phone-number field in two stages. First it splits the text at its first space
 * into a dialling prefix and a number. Then libphonenumber must parse the whole text as a valid
 * mobile number. Each failure writes a flag and message into the first field and returns false,
 * and only full success clears them.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class MobilePhoneValidator implements Validator {

	private static final String TAG = MobilePhoneValidator.class.getSimpleName();

	/**
	 * Returns true without touching anything when no field is given; otherwise only field[0] is
	 * read and updated, so its value must be a String.
	 */
	@Override
	public boolean validate(Context context, ViewDataHolder.Field... field) {

		if (field == null || field.length == 0) {
			return true;
		}

		String mobile = (String) field[0].value;

		if (TextUtils.isEmpty(mobile)) {
			field[0].error = true;
			field[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
			return false;
		}

		// Expected format: "<prefix> <number>"; a missing space lands in the catch block
		try {
			int index = mobile.indexOf(" ");
			// For "+33 612345678" the first space is at index 3, giving prefix "+33" and number
			// "612345678"; with a trailing space the number part is empty and gets the
			// required-number message.
			String prefix = (String) mobile.subSequence(0, index);
			String mobileNoPrefix = mobile.substring(index + 1, mobile.length());

			if (TextUtils.isEmpty(mobileNoPrefix)) {
				field[0].error = true;
				field[0].errorText = context.getString(R.string.error_mobile_phone_phone_nr_required);
				return false;
			}

			// A prefix equal to the placeholder text, ignoring case, means no country prefix was
			// chosen.
			if (prefix.equalsIgnoreCase(context.getString(R.string.mobile_phone_layout_prefix_select))) {
				field[0].error = true;
				field[0].errorText = context.getString(R.string.error_mobile_phone_prefix_required);
				return false;
			}

		} catch (Exception e) {
			field[0].error = true;
			field[0].errorText = context.getString(R.string.error_mobile_phone_phone_nr_required);
			return false;
		}

		// The whole original string, space included, goes to the library, not the split parts.
		return libraryValidation(context, mobile, field);
	}

	private boolean libraryValidation(Context context, String mobile, ViewDataHolder.Field... field) {
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		try {

			// Any text the library cannot parse lands in the catch below with the wrong-format
			// message.
			Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(mobile, "");

			if (!phoneUtil.isValidNumber(phoneNumber)) {
				field[0].error = true;
				field[0].errorText = context.getString(R.string.error_mobile_phone_wrong_format);
				return false;
			}

			// A valid number of any other type, such as fixed line or FIXED_LINE_OR_MOBILE, is
			// rejected with the same wrong-format text.
			if (phoneUtil.getNumberType(phoneNumber) != PhoneNumberUtil.PhoneNumberType.MOBILE) {
				field[0].error = true;
				field[0].errorText = context.getString(R.string.error_mobile_phone_wrong_format);
				return false;
			}

		} catch (NumberParseException e) {
			System.err.println(" NumberParseException was thrown: " + e.toString());

			field[0].error = true;
			field[0].errorText = context.getString(R.string.error_mobile_phone_wrong_format);
			return false;
		}

		field[0].error = false;
		field[0].errorText = null;

		return true;
	}
}
