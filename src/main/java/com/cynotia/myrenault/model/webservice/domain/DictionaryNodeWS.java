/*
 * Pairs a dictionary name with an array of DictionaryWS entries, and the public KEY_ constants
 * hold the name strings a dictionary can be picked by. With no Gson annotations, any JSON form
 * uses the field names name and dictionaries as written, so renaming a field changes the property
 * name.
 */
package com.cynotia.myrenault.model.webservice.domain;

import java.io.Serializable;

public class DictionaryNodeWS implements Serializable {

    public static final String KEY_GENDER = "gender";
    public static final String KEY_TITLES = "civilitycode";
    @Deprecated
    public static final String KEY_REGIONS = "region";
    public static final String KEY_REGIONS_AND_CITIES = "regions_cities";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_ORIGIN = "origin";
    public static final String KEY_NATIONALITY = "nationality";
    public static final String KEY_CONTACT_TYPE = "contacttype";
    public static final String KEY_SUBJECTS = "subject";
    /**
     * Unlike most keys here this value is camel-cased, so a case-sensitive match must use it
     * exactly as written.
     */
    public static final String KEY_PHONE_PREFIXES = "phoneCodes";
    public static final String KEY_CARS = "cars";
    public static final String KEY_ALERTS = "alerts";
    public static final String KEY_NEWS_GROUPS = "newsgroup";
    public static final String KEY_CALL_TIME_PERIODS = "callTimePeriods";
    public static final String KEY_PROPOSED_TIME_PERIODS = "proposedTimePeriods";
    public static final String KEY_DICTIONARIES = "dictionaries";


    private String name;
    /**
     * The getter and setter pass the array by reference, so changing an element through one holder
     * changes it for every other holder.
     */
    private DictionaryWS[] dictionaries;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DictionaryWS[] getDictionaries() {
        return dictionaries;
    }

    public void setDictionaries(DictionaryWS[] dictionaries) {
        this.dictionaries = dictionaries;
    }
}
