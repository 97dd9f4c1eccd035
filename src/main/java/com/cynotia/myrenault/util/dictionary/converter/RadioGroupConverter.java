/*
 * Converts a DictionaryWS into a RadioBtnData built from its id and name, returning null for a
 * null item.
 */
package com.cynotia.myrenault.util.dictionary.converter;

import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.RadioBtnData;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

public class RadioGroupConverter implements UiConverter<RadioBtnData, DictionaryWS> {

	@Override
	public RadioBtnData convert(DictionaryWS item) {
		if(item == null) {
			return null;
		}
		return new RadioBtnData(item.getId(), item.getName());
	}

}
