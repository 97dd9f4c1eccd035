/*
 * Hands out a new DictionaryListConverter for three supported item classes and throws
 * IllegalArgumentException for any other.
 */
package com.cynotia.myrenault.util.dictionary;

import com.cynotia.myrenault.model.ui.RadioBtnData;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;

public class DictionaryConverterFactoryImpl implements DictionaryConverterFactory {

	@Override
	public DictionaryListConverter get(Class<?> clazz) {
		// Compares exact class identity, so subclasses are rejected. The type arguments are
		// erased, so the three returned objects behave identically at runtime.
		if(clazz == SpinnerItem.class) {
			return new DictionaryListConverter<SpinnerItem>();
		}
		if(clazz == RadioBtnData.class) {
			return new DictionaryListConverter<RadioBtnData>();
		}
		if(clazz == PrefixSpinnerAdapter.SpinnerItem.class) {
			return new DictionaryListConverter<PrefixSpinnerAdapter.SpinnerItem>();
		}
		throw new IllegalArgumentException("no found");
	}

}
