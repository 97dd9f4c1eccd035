/*
 * Abstract presenter for choosing a contact-dealer subject, built on BaseFragmentPresenter; it
 * loads and holds dictionaries keyed by String, is seeded from a ContactDealerSubject and handles
 * the submit click.
 */
package com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.subject;

import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.presenter.base.BaseFragmentPresenter;

import java.util.Map;

public abstract class SelectContactPresenter extends BaseFragmentPresenter {
    public abstract boolean onSubmitClick();
    public abstract void loadDictionaries();
    public abstract Map<String, DictionaryWS[]> getDictionaries();
    public abstract void setDictionaries(Map<String, DictionaryWS[]> data);
    /**
     * Returns Object, so callers must cast to whatever type the implementation stores.
     */
    public abstract Object getSelectedType();
    public abstract void setInitialData(ContactDealerSubject subject);
}
