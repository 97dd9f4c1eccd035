/*
 * Turns DictionaryWS arrays or lists into UI item lists through a supplied UiConverter, and finds
 * an item's position by id or code. Matching ignores case and returns the first hit, or -1 when
 * there is none.
 */
package com.cynotia.myrenault.util.dictionary;

import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

import java.util.ArrayList;
import java.util.List;

public class DictionaryListConverter<T> {

	public List<T> provideList(DictionaryWS[] dictionaryItems, UiConverter<T, DictionaryWS> converter) {
			List<T> outputList = new ArrayList<>();
			// A null source or a null converter gives a new empty list rather than null, so
			// callers can iterate the result directly.
			if(dictionaryItems == null) {
					return outputList;
			}
			if(converter == null) {
					return outputList;
			}
			
			for(int i = 0 ; i < dictionaryItems.length ; i++) {
					// Keeps input order and adds a null result from the converter as is, so the
					// output size always equals the input size.
					T listItem = converter.convert(dictionaryItems[i]);
					outputList.add(listItem);
			}
			
			return outputList;
	}
	
	public List<T> provideList(List<DictionaryWS> dictionaryItems, UiConverter<T, DictionaryWS> converter) {
		List<T> outputList = new ArrayList<>();
		if(dictionaryItems == null) {
				return outputList;
		}
		if(converter == null) {
				return outputList;
		}
		
		for(int i = 0 ; i < dictionaryItems.size() ; i++) {
				T listItem = converter.convert(dictionaryItems.get(i));
				outputList.add(listItem);
		}
		
		return outputList;
	}
	
	/**
	 * @return - counts from zero. Returns -1 when not found.
	 */
	public int provideSelectedIndex(DictionaryWS[] dictionaryItemList, String selectedId) {
			if(dictionaryItemList == null) {
					return -1;
			}
			if(selectedId == null) {
				return -1;
			}
			// Each element and its id must be non-null because getId() is dereferenced. For
			// example, with ids "A" and "b", selectedId "B" returns 1.
			for(int i = 0 ; i < dictionaryItemList.length ; i++) {
					if(dictionaryItemList[i].getId().equalsIgnoreCase(selectedId)) {
							return i;
					}
			}
			return -1;
	}
	
	
	public int provideSelectedIndexByCode(DictionaryWS[] dictionaryItemList, String selectedId) {
		if(dictionaryItemList == null) {
				return -1;
		}
		if(selectedId == null) {
			return -1;
		}
		// Same search as provideSelectedIndex but compared against getCode(), so each element's
		// code must be non-null.
		for(int i = 0 ; i < dictionaryItemList.length ; i++) {
				if(dictionaryItemList[i].getCode().equalsIgnoreCase(selectedId)) {
						return i;
				}
		}
		return -1;
}
	
	
	/**
	 * @return - counts from zero. Returns -1 when not found.
	 */
	public int provideSelectedIndex(List<DictionaryWS> dictionaryItemList, String selectedId) {
			if(dictionaryItemList == null) {
					return -1;
			}
			if(selectedId == null) {
					return -1;
			}
			for(int i = 0 ; i < dictionaryItemList.size() ; i++) {
					if(dictionaryItemList.get(i).getId().equalsIgnoreCase(selectedId)) {
							return i;
					}
			}
			return -1;
	}

}
