/*
 * Abstract presenter for editing contact details: it holds an AccountWS through a getter and
 * setter, loads a dictionary, checks the contact data and saves it.
 */
package com.cynotia.myrenault.mvp.cotract.booking.edit_contact;

import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class EditContactDetailsPresenter extends BasePresenter{
    public abstract AccountWS getAccount();
    public abstract void setAccount(AccountWS account);
    public abstract void loadDictionary();
    public abstract boolean isContactDataValid();
    public abstract void saveContactDetails();
}
