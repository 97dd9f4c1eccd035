/*
 * Converts a DictionaryWS into a SpinnerItem with the name first and the id second. A null input
 * yields null.
 */
package com.cynotia.myrenault.util.dictionary.converter;

import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;

public class SpinnerConverter implements UiConverter<SpinnerItem, DictionaryWS> {

	@Override
	public SpinnerItem convert(DictionaryWS input) {
		if(input == null) {
			return null;
		}
		return new SpinnerItem(input.getName(), input.getId());
	}
}
