/*
 * Drives the message-entry step, where the user types a message and picks a preferred language. On
 * resume it registers for dictionary callbacks and loads the dictionaries. It turns the "language"
 * entries into spinner items and pushes them, with the message being edited, into the view. The
 * downloaded map is cached, so later loads replay it through the same callback instead of fetching
 * again. On submit it reads the form back from the view and checks for a non-blank message and a
 * chosen language, then either shows an error dialog or publishes the validated message.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.impl.DictionariesInteractor;
import com.cynotia.myrenault.model.ui.ContactDealerMessage;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.message.ContactDealerEnterMessageView;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.message.ContactDealerMessagePresenter;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactory;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactoryImpl;
import com.cynotia.myrenault.util.dictionary.converter.SpinnerConverter;

import java.util.List;
import java.util.Map;

public class ContactDealerEnterMessagePresenterImpl extends ContactDealerMessagePresenter implements DictionariesInteractor.GetDictionaryCallback {

    private static final Class<?> TAG = ContactDealerEnterMessagePresenterImpl.class;
    protected ContactDealerEnterMessageView view = null;
    /**
     * Cached dictionaries keyed by dictionary name; null until the first download completes, and
     * loadData uses that null to decide whether to fetch.
     */
    protected Map<String, DictionaryWS[]> dictionaries = null;
    private DictionariesInteractor dictionariesInteractor = null;
    /**
     * Message being edited; replaced by setContactDealerMessage or by the form values read on
     * submit, and its selected language lets the view restore the spinner choice.
     */
    private ContactDealerMessage contactDealerMessage = new ContactDealerMessage();
    private DictionaryConverterFactory dictionaryConverterFactory;

    public ContactDealerEnterMessagePresenterImpl(ContactDealerEnterMessageView view) {
        this.view = view;
        dictionariesInteractor = new DictionariesInteractor();
        dictionaryConverterFactory = new DictionaryConverterFactoryImpl();
        // -1 marks that no preferred language has been selected yet
        contactDealerMessage.setSelectedLang(-1L);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        // Registration comes before loadData so the callback triggered by invoke reaches this
        // presenter; onPause undoes it.
        dictionariesInteractor.register(context, this);
        loadData();
    }

    @Override
    public void loadData() {
        view.showProgress();
        if (dictionaries == null) {
            dictionariesInteractor.invoke();
        } else {
            // Replays the cached map through the normal completion path, so the view is filled the
            // same way whether or not a download happened.
            onDictionaryDownloadComplete(dictionaries);
        }
    }

    @Override
    public void onPause(Context context) {
        dictionariesInteractor.unregister(context);
        super.onPause(context);
    }

    @Override
    public void onDetach(Context context) {
        // Once the view is dropped, the download callbacks still run but skip every view update
        // because they check it for null.
        view = null;
    }

    @Override
    public void onDestroy(Context context) {
        dictionariesInteractor = null;
    }

    @Override
    public void onDestroyView(Context context) {

    }

    @Override
    public boolean onSubmitClick() {
    	// Form values overwrite the stored message before validation, so getData returns the
    	// user's latest input even when validation fails.
    	contactDealerMessage = view.loadDataFromView();
    	if (!isMessageValid(contactDealerMessage.getMessage())) {
            ContactDealerEnterMessageView view = this.view;
            view.showDialog(view.getViewContext().getString(R.string.contact_dealer_invalid_message));
            return false;
        }
        if (!isLanguageValid(contactDealerMessage.getSelectedLang())) {
            ContactDealerEnterMessageView view = this.view;
            view.showDialog(view.getViewContext().getString(R.string.contact_dealer_invalid_preferred_language));
            return false;
        }
        view.publishValidationSuccess(contactDealerMessage);
        return true;
    }

    private boolean isMessageValid(String message) {
        // Trimming makes whitespace-only input invalid: "   " trims to an empty string and is
        // rejected.
        return message != null && !TextUtils.isEmpty(message.trim());
    }

    @Override
    public void setContactDealerMessage(ContactDealerMessage dealerMessage) {
        contactDealerMessage = dealerMessage;
    }

    @Override
    public ContactDealerMessage getData() {
        return contactDealerMessage;
    }

    @Override
    public void onDictionaryDownloadComplete(Map<String, DictionaryWS[]> dictionaries) {
        this.dictionaries = dictionaries;
        // The map is cached above even without a view, so a download finishing after detach is
        // still reused by the next loadData.
        if (view != null) {

            // The factory supplies a converter producing SpinnerItem objects from the "language"
            // dictionary array.
            List languages = dictionaryConverterFactory.get(SpinnerItem.class)
                    .provideList(dictionaries.get("language"), new SpinnerConverter());

            view.onLanguageLoaded(contactDealerMessage.getSelectedLang(), languages);
            view.setViewData(contactDealerMessage);
            view.showNormalView();
        }
    }

    @Override
    public void onDictionaryDownloadError(Exception e) {
        if (view != null) {
            view.showErrorView();
        }
    }

    private boolean isLanguageValid(long lang) {
        // Only the -1 sentinel counts as unchosen; any other id, including 0, passes.
        return lang != -1;
    }
}
