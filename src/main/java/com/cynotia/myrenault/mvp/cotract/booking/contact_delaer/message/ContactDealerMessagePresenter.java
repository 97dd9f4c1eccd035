/*
 * Abstract presenter for the contact-dealer message step on BaseFragmentPresenter: it takes and
 * returns a ContactDealerMessage, loads data, and returns a boolean on submit.
 */
package com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.message;

import com.cynotia.myrenault.model.ui.ContactDealerMessage;
import com.cynotia.myrenault.mvp.presenter.base.BaseFragmentPresenter;

public abstract class ContactDealerMessagePresenter extends BaseFragmentPresenter {
    public abstract void setContactDealerMessage(ContactDealerMessage contactDealerMessage);

    public abstract void loadData();

    public abstract ContactDealerMessage getData();

    public abstract boolean onSubmitClick();

}
