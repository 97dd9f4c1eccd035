/*
 * Maps each category name to an array of DictionaryWS entries and returns one category's array on
 * request. The no-argument constructor starts from an empty HashMap; the other constructor keeps
 * the given map as it is.
 */
package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Dictionary implements Serializable {

    private Map<String, DictionaryWS[]> currentDictionaries;

    public Dictionary(Map<String, DictionaryWS[]> currentDictionaries) {

        this.currentDictionaries = currentDictionaries;
    }

    public Dictionary() {
        this.currentDictionaries = new HashMap<>();
    }

    public Map<String, DictionaryWS[]> getCurrentDictionaries() {
        return currentDictionaries;
    }

    public void setCurrentDictionaries(Map<String, DictionaryWS[]> currentDictionaries) {
        this.currentDictionaries = currentDictionaries;
    }

    public DictionaryWS[] forCategory(String category) {
        try {
            // Returns null for an unknown category. If the stored array is really an Object[], the
            // cast the compiler adds here throws ClassCastException, and the fallback rebuilds a
            // typed array.
            return currentDictionaries.get(category);
        } catch (ClassCastException e) {
            return conversionBugFixing(category);
        }
    }

    private DictionaryWS[] conversionBugFixing(String category) {

        Object[] objects = currentDictionaries.get(category);

        DictionaryWS[] result = new DictionaryWS[objects.length];

        for (int i = 0; i < objects.length; i++) {

            result[i] = (DictionaryWS)objects[i];
        }

        return result;
    }
}
