/*
 * View for the contact-dealer message step: it fills from and reads back a ContactDealerMessage,
 * switches between progress, error and normal views, and publishes validated messages.
 */
package com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.message;

import com.cynotia.myrenault.model.ui.ContactDealerMessage;
import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;

import java.util.List;

public interface ContactDealerEnterMessageView extends BaseView {
    void setViewData(ContactDealerMessage contactDealerMessage);

    boolean onSubmitClick();

    ContactDealerMessage loadDataFromView();

    void showProgress();

    void showErrorView();

    void showDialog(String error);

    void showNormalView();

    void refreshIfRequired();

    void publishValidationSuccess(ContactDealerMessage contactDealerMessage);

    /**
     * Delivers a language id together with SpinnerItem subcategories in one call.
     */
    void onLanguageLoaded(long languageId, List<SpinnerItem> subcategories);

    @Override
    String getScreenName();
}
