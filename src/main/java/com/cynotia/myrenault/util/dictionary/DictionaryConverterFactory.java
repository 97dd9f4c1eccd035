/*
 * Returns a DictionaryListConverter suited to the given item class.
 */
package com.cynotia.myrenault.util.dictionary;

public interface DictionaryConverterFactory {

	public DictionaryListConverter get(Class<?> clazz);
	
}
