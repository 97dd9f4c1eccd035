/*
 * Builds the ContactDealer request from the UI form data. It implements Retrofit's Converter
 * instead of UiConverter. Each form section is copied only when present, so missing sections leave
 * their request fields unset. Numeric ids and mileage are turned into strings by concatenation
 * with "". The selected message language is mapped to a language code through the languages array
 * given to the constructor.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.ContactDealerData;
import com.cynotia.myrenault.model.webservice.domain.ContactDealer;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

import retrofit.Converter;

public class ContactDealerConverter implements Converter<ContactDealerData, ContactDealer> {

    private DictionaryWS[] languages;

    public ContactDealerConverter(DictionaryWS[] languages){
        this.languages = languages;
    }

    @Override
    public ContactDealer convert(ContactDealerData contactDealerData) {
        if (contactDealerData == null) {
            return null;
        }

        ContactDealer contactDealer = new ContactDealer();

        if(contactDealerData.getContactDealerSubject() != null) {
            contactDealer.setSubjectId(contactDealerData.getContactDealerSubject().getId());
        }
        if(contactDealerData.getCarDetails() != null) {
            contactDealer.setCarId("" + contactDealerData.getCarDetails().getId());
        }
        if(contactDealerData.getCarWithUpdatedMileage() != null) {
            contactDealer.setMileage("" + contactDealerData.getCarWithUpdatedMileage().getMileage());
        }
        if(contactDealerData.getMyDealer() != null) {
            contactDealer.setDealer("" + contactDealerData.getMyDealer().getUniqueId());
        }
        if(contactDealerData.getContactData() != null) {
            contactDealer.setFirstName(contactDealerData.getContactData().getFirstName());
            contactDealer.setLastName(contactDealerData.getContactData().getLastName());
            contactDealer.setEmail(contactDealerData.getContactData().getEmail());
            contactDealer.setPhone(contactDealerData.getContactData().getMobile());
            // The civility code id is narrowed to int for the title id.
            contactDealer.setTitleId((int) contactDealerData.getContactData().getCivilityCodeId());
        }
        if(contactDealerData.getContactDealerMessage() != null) {
            contactDealer.setMessage(contactDealerData.getContactDealerMessage().getMessage());
            // The selected language is cast to int and then matched against the numeric ids of the
            // language dictionary.
            contactDealer.setContactLanguage(getLanguageCode((int)(contactDealerData.getContactDealerMessage().getSelectedLang())));
        }

        return contactDealer;
    }

    /**
     * Linear search over languages, parsing each entry's id with Integer.parseInt. A non-numeric
     * id throws NumberFormatException. There are two distinct misses: a null array gives null,
     * while no matching id gives an empty string.
     */
    private String getLanguageCode(int selectedLanguageId) {
        if(languages == null){
            return  null;
        }
        for(int i = 0; i < languages.length; i++){
            if(selectedLanguageId == Integer.parseInt(languages[i].getId())){
                return languages[i].getCode();
            }
        }

        return "";
    }
}
