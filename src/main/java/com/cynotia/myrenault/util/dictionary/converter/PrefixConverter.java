/*
 * Converts a DictionaryWS into a PrefixSpinnerAdapter.SpinnerItem, copying its id, code and name
 * in that order. A null input yields null.
 */
package com.cynotia.myrenault.util.dictionary.converter;

import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;

public class PrefixConverter implements UiConverter<PrefixSpinnerAdapter.SpinnerItem, DictionaryWS> {

	@Override
	public PrefixSpinnerAdapter.SpinnerItem convert(DictionaryWS input) {
		if(input == null) {
			return null;
		}
		return new PrefixSpinnerAdapter.SpinnerItem(input.getId(), input.getCode(), input.getName());
	}

}
