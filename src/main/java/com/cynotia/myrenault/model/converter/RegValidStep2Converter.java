/*
 * Maps server validation errors onto a RegisterValidationData for title, first name, last name,
 * region, city and mobile phone. Server keys differ from field names in places: CivilityCodeID
 * fills the title, CityID the city and MobilePhone the phone. Matching ignores case, unmatched
 * keys are skipped and a later duplicate wins. A null source or an empty error list returns null.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.RegisterKeyValuePair;
import com.cynotia.myrenault.model.ui.RegisterValidationData;
import com.cynotia.myrenault.model.webservice.domain.ValidationError;
import com.cynotia.myrenault.model.webservice.domain.ValidationErrors;
import com.cynotia.myrenault.model.webservice.domain.ValidationValueError;
import com.cynotia.myrenault.util.Collections;

import java.util.List;

public class RegValidStep2Converter implements UiConverter<RegisterValidationData, ValidationErrors> {

	@Override
	public RegisterValidationData convert(ValidationErrors source) {
		if (source == null) {
			return null;
		}
		RegisterValidationData validData = new RegisterValidationData();
		List<ValidationError> errors = source.getErrors();
		// Null, not an empty object, signals no errors, so the object created above is discarded
		// in this case.
		if (com.cynotia.myrenault.util.Collections.isEmpty(errors)) {
			return null;
		}
		for (ValidationError error : errors) {
			if ("CivilityCodeID".equalsIgnoreCase(error.getKey())) {
				validData.setTitle(getValue(error.getValues()));
				continue;
			}
			if ("FirstName".equalsIgnoreCase(error.getKey())) {
				validData.setFirstName(getValue(error.getValues()));
				continue;
			}
			if ("LastName".equalsIgnoreCase(error.getKey())) {
				validData.setLastName(getValue(error.getValues()));
				continue;
			}
			if ("Region".equalsIgnoreCase(error.getKey())) {
				validData.setRegion(getValue(error.getValues()));
				continue;
			}
			if ("CityID".equalsIgnoreCase(error.getKey())) {
				validData.setCity(getValue(error.getValues()));
				continue;
			}
			if ("MobilePhone".equalsIgnoreCase(error.getKey())) {
				validData.setPhone(getValue(error.getValues()));
				continue;
			}
		}
		return validData;
	}
	
	/**
	 * The pair uses the first value's code, converted with Integer.valueOf, and its message; later
	 * values are ignored and an empty list gives a pair built with no arguments.
	 */
	private RegisterKeyValuePair getValue(List<ValidationValueError> values) {
		if (Collections.isEmpty(values)) {
			return new RegisterKeyValuePair();
		}
		ValidationValueError error = values.get(0);
		return new RegisterKeyValuePair<>(Integer.valueOf(error.getCode()), error.getMessage());
	}

}
