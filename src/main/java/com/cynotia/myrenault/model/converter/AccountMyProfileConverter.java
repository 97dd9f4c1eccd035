/*
 * Builds the profile preview for an account from the web-service account data. Phone, address,
 * photo, email, birth date and home-pickup flag are always copied. The full name and the
 * dictionary-backed labels (gender, nationality, contact method, region, language and title) are
 * filled only after setDictionary has supplied the lookup tables. Account ids become display names
 * by scanning those tables, with "-" when nothing matches.
 */
package com.cynotia.myrenault.model.converter;

import android.text.TextUtils;

import com.cynotia.myrenault.model.ui.UserPreview;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;

import java.text.ParseException;
import java.util.Map;

public class AccountMyProfileConverter implements UiConverter<UserPreview, AccountWS> {

    private static final String TAG = "AccountMyProfileConvert";

    /**
     * Maps each key to an array of id/code/name entries, and stays null until setDictionary is
     * called.
     */
    private Map<String, DictionaryWS[]> dictionary;

    public AccountMyProfileConverter() {
    }

    public void setDictionary(Map<String, DictionaryWS[]> dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public UserPreview convert(AccountWS element) {
        if (element == null) {
            return null;
        }

        UserPreview result = new UserPreview();

        // An unparseable birth date is only logged; the birth date stays unset while the rest of
        // the profile still converts.
        try {
            result.setBirthDate(DateConvertHelper.prepareDateUiFromWebT(element.getBirthDateDateTime()));
        } catch (ParseException e) {
            Logger.d(TAG, "Invalid date");
        }


        result.setMobilePhone(element.getMobile());
        result.setAddress(prepareAddress(element));
        result.setPhoto(element.getImageUrl());
        result.setEmail(element.getEmail());

        result.setHomePickupBooking(element.isHomePickupBooking());

        // Without a dictionary even the full name is left unset, because the name is assigned
        // inside this block.
        if (dictionary != null) {

            DictionaryWS[] regionList = dictionary.get("region");
            DictionaryWS[] nationalityList = dictionary.get("nationality");
            DictionaryWS[] genderList = dictionary.get("gender");
            DictionaryWS[] languageList = dictionary.get("language");
            DictionaryWS[] contactTypeList = dictionary.get("contacttype");
            DictionaryWS[] civilityCodeList = dictionary.get("civilitycode");


            // Ids are turned into strings before matching, so a numeric id 3 matches an entry
            // whose id is "3".
            String regionName = getValue(String.valueOf(element.getRegion()), regionList);
            String nationalityName = getValue(String.valueOf(element.getNationalityId()), nationalityList);
            String genderName = getValue(String.valueOf(element.getGenderId()), genderList);
            // Language is matched against entry codes rather than ids.
            String languageName = getValueLang(String.valueOf(element.getContactLang()), languageList);
            String contactType = getValue(String.valueOf(element.getPrefferedContactId()), contactTypeList);
            String civilityCodeName = getValue(String.valueOf(element.getCivilityCodeId()), civilityCodeList);


            result.setName(element.getFirstName() + " " + element.getLastName());
            result.setGender(genderName);
            result.setNationality(nationalityName);
            result.setPrefferedMethodOfContact(contactType);
            result.setRegion(regionName);
            result.setPrefferedLanguage(languageName);
            result.setTitle(civilityCodeName);
        }

        return result;
    }

    /**
     * Joins city, street, street number and house number, skipping empty parts. With city "A",
     * street "B", number "5" and house "2", the result is "A, B, 5 /2 ", trailing space included.
     * With every part empty it returns "-".
     */
    private String prepareAddress(AccountWS element) {
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(element.getCity())) {
            result.append(element.getCity());
        }
        if (!TextUtils.isEmpty(element.getStreet())) {
            if (!TextUtils.isEmpty(element.getCity())) {
                result.append(", ");
            }
            result.append(element.getStreet());
        }
        if (!TextUtils.isEmpty(element.getStreetNumber())) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(element.getStreetNumber());
        }
        if (!TextUtils.isEmpty(element.getHouseNumber())) {
            // The " /" separator depends only on the street number, so a house number alone is
            // appended straight after the earlier text with no comma.
            if (!TextUtils.isEmpty(element.getStreetNumber())) {
                result.append(" /");
            }
            result.append(element.getHouseNumber() + " ");
        }

        if (TextUtils.isEmpty(result.toString())) {
            return "-";
        }

        return result.toString();
    }


    /**
     * Linear search that returns the first matching name, or "-" if no entry matches.
     */
    private static String getValue(String selectedId, DictionaryWS[] list) {

        for (int i = 0; i < list.length; i++) {
            if (list[i].getId().equals(selectedId)) {
                return list[i].getName();
            }
        }

        return "-";
    }

    private static String getValueLang(String selectedId, DictionaryWS[] list) {
        for (int i = 0; i < list.length; i++) {
            if (list[i].getCode().equals(selectedId)) {
                return list[i].getName();
            }
        }

        return "-";
    }
}
