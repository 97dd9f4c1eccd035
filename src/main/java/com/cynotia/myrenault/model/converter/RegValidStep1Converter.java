/*
 * Maps a list of server validation errors, keyed by form field name, onto a RegisterValidationData
 * for the email, password, confirm-password, legal-info and communication-agreement fields. Keys
 * are matched case-insensitively, unknown keys are skipped, and a repeated key overwrites the
 * earlier match. A null source or an empty error list yields null rather than an empty object, so
 * callers can treat null as nothing to show.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.RegisterKeyValuePair;
import com.cynotia.myrenault.model.ui.RegisterValidationData;
import com.cynotia.myrenault.model.webservice.domain.ValidationError;
import com.cynotia.myrenault.model.webservice.domain.ValidationErrors;
import com.cynotia.myrenault.model.webservice.domain.ValidationValueError;
import com.cynotia.myrenault.util.Collections;

import java.util.List;

public class RegValidStep1Converter implements UiConverter<RegisterValidationData, ValidationErrors> {

	@Override
	public RegisterValidationData convert(ValidationErrors source) {
		if (source == null) {
			return null;
		}
		RegisterValidationData validData = new RegisterValidationData();
		List<ValidationError> errors = source.getErrors();
		// The freshly built validData is dropped here; an empty error list and a null source both
		// return null.
		if (com.cynotia.myrenault.util.Collections.isEmpty(errors)) {
			return null;
		}
		for (ValidationError error : errors) {
			if ("email".equalsIgnoreCase(error.getKey())) {
				validData.setEmail(getValue(error.getValues()));
				continue;
			}
			if ("password".equalsIgnoreCase(error.getKey())) {
				validData.setPassword(getValue(error.getValues()));
				continue;
			}
			if ("confirmPassword".equalsIgnoreCase(error.getKey())) {
				validData.setConfirmPassword(getValue(error.getValues()));
				continue;
			}
			if ("legalInfo".equalsIgnoreCase(error.getKey())) {
				// The server key legalInfo fills the legal-terms field.
				validData.setLegalTerms(getValue(error.getValues()));
				continue;
			}
			if ("communicationAgreements".equalsIgnoreCase(error.getKey())) {
				validData.setCommunicationAgreements(getValue(error.getValues()));
				continue;
			}
		}
		return validData;
	}

	/**
	 * Keeps only the first value of a field: its code converted with Integer.valueOf and its
	 * message form the pair, and any further values are ignored; an empty list gives a pair built
	 * with no arguments.
	 */
	private RegisterKeyValuePair getValue(List<ValidationValueError> values) {
		if (Collections.isEmpty(values)) {
			return new RegisterKeyValuePair();
		}
		ValidationValueError error = values.get(0);
		return new RegisterKeyValuePair<>(Integer.valueOf(error.getCode()), error.getMessage());
	}

}
