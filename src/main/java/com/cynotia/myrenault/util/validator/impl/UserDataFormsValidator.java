/*
 * Validates an account object as a whole rather than UI fields. First and last name must be
 * non-empty, and the email and mobile values go through the single-field validators, each wrapped
 * in a new Field. All four checks run even after a failure, and the combined boolean is the only
 * result; a null account is invalid.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.util.validator.CustomValidator;

public class UserDataFormsValidator implements CustomValidator<AccountWS> {

	/**
	 * Validators are created once per instance and reused across calls.
	 */
	private RadioBtnsProfileValidator radioBtnsProfileValidator;
	private EmailValidator emailValidator;
	private MobilePhoneValidator mobilePhoneValidator;
	
	public UserDataFormsValidator() {
		super();
		radioBtnsProfileValidator = new RadioBtnsProfileValidator();
		emailValidator = new EmailValidator();
		mobilePhoneValidator = new MobilePhoneValidator();
	}

	@Override
	public boolean validate(Context context, AccountWS accountWS) {

		boolean isValid = true;

		if (accountWS == null) {
			return false;
		}

		String errorFirstName = getError(context, accountWS.getFirstName());
		if (errorFirstName != null) {
			isValid = false;
		}

		String errorLastName = getError(context, accountWS.getLastName());
		if (errorLastName != null) {
			isValid = false;
		}

		ViewDataHolder.Field field = new ViewDataHolder.Field(accountWS.getEmail());
		if (!emailValidator.validate(context, field)) {
			isValid = false;
		}

		// A fresh Field keeps the mobile result apart from the email one.
		field = new ViewDataHolder.Field(accountWS.getMobile());
		if (!mobilePhoneValidator.validate(context, field)) {
			isValid = false;
		}

		return isValid;
	}

	/**
	 * Returns the empty-field message for null or empty text and null otherwise, so a non-null
	 * result means the value failed.
	 */
	public String getError(Context context, String value) {
		if (TextUtils.isEmpty(value)) {
			return context.getString(R.string.activity_registration_error_field_empty);
		}
		return null;
	}
}
