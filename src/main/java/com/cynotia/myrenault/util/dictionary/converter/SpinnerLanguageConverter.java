/*
 * Works like SpinnerConverter but puts the item's code, not its id, after the name, and returns
 * null for null input.
 */
package com.cynotia.myrenault.util.dictionary.converter;

import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;

public class SpinnerLanguageConverter implements UiConverter<SpinnerItem, DictionaryWS> {

	@Override
	public SpinnerItem convert(DictionaryWS input) {
		if(input == null) {
			return null;
		}
		return new SpinnerItem(input.getName(), input.getCode());
	}
}
