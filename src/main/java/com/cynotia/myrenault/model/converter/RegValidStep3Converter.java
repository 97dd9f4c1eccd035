/*
 * Maps server validation errors onto a RegisterValidationData for only two fields: ModelID fills
 * the model and VIN fills the vin. Any other key is skipped, matching ignores case, and a repeated
 * key overwrites the earlier result. A null source or an empty error list returns null.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.RegisterKeyValuePair;
import com.cynotia.myrenault.model.ui.RegisterValidationData;
import com.cynotia.myrenault.model.webservice.domain.ValidationError;
import com.cynotia.myrenault.model.webservice.domain.ValidationErrors;
import com.cynotia.myrenault.model.webservice.domain.ValidationValueError;
import com.cynotia.myrenault.util.Collections;

import java.util.List;

public class RegValidStep3Converter implements UiConverter<RegisterValidationData, ValidationErrors> {

	@Override
	public RegisterValidationData convert(ValidationErrors source) {
		if (source == null) {
			return null;
		}
		RegisterValidationData validData = new RegisterValidationData();
		List<ValidationError> errors = source.getErrors();
		if (com.cynotia.myrenault.util.Collections.isEmpty(errors)) {
			return null;
		}
		for (ValidationError error : errors) {
			if ("ModelID".equalsIgnoreCase(error.getKey())) {
				validData.setModel(getValue(error.getValues()));
				continue;
			}
			if ("VIN".equalsIgnoreCase(error.getKey())) {
				validData.setVin(getValue(error.getValues()));
				continue;
			}
		}
		return validData;
	}
	
	/**
	 * Only the first value error counts; its code becomes an Integer and is paired with its
	 * message.
	 */
	private RegisterKeyValuePair getValue(List<ValidationValueError> values) {
		if (Collections.isEmpty(values)) {
			return new RegisterKeyValuePair();
		}
		ValidationValueError error = values.get(0);
		return new RegisterKeyValuePair<>(Integer.valueOf(error.getCode()), error.getMessage());
	}

}
