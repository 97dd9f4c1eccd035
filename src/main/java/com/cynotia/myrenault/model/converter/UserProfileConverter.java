/*
 * Builds a UserPreview from an account. Numeric ids become strings, and the address is assembled
 * from city, street number and street. The account must not be null, because no null check comes
 * before the first getter call. The context is held weakly and is never read.
 */
package com.cynotia.myrenault.model.converter;

import android.content.Context;

import com.cynotia.myrenault.model.ui.UserPreview;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;

import java.lang.ref.WeakReference;

public class UserProfileConverter implements UiConverter<UserPreview, AccountWS> {

    private WeakReference<Context> mContextWeakReference;

    public UserProfileConverter(Context context) {
        mContextWeakReference = new WeakReference<Context>(context);
    }

    /**
     * Joins the parts with single spaces in the order city, number, street. A null part appears as
     * the text "null".
     */
    private String getAdress(AccountWS accountWS) {
        return accountWS.getCity() + " " + accountWS.getStreetNumber() + " " + accountWS.getStreet();
    }

    @Override
    public UserPreview convert(AccountWS accountWS) {
        UserPreview userPreview = new UserPreview();
        // Ids are turned into text by concatenating them with an empty string.
        userPreview.setGender(accountWS.getGenderId() + "");
        userPreview.setBirthDate(accountWS.getBirthDateDateTime());
        userPreview.setEmail(accountWS.getEmail());
        userPreview.setAddress(getAdress(accountWS));
        userPreview.setRegion(accountWS.getRegion());
        userPreview.setNationality(accountWS.getNationalityId() + "");
        userPreview.setMobilePhone(accountWS.getMobile());
        userPreview.setPrefferedLanguage(accountWS.getContactLang());
        userPreview.setPrefferedMethodOfContact(accountWS.getPrefferedContactId() + "");

        return userPreview;
    }
}
