/*
 * Shows the contact subjects for a dealer contact form as a selectable list and hands back the
 * chosen one. On start it registers itself with the dictionaries interactor. It then either reuses
 * a dictionary map it already holds or asks the interactor to download one, and the download
 * result arrives through the callback methods. setDictionaries converts the "subject" entries into
 * list items, marks the item matching setInitialData as selected, and feeds them to the adapter.
 * Submitting reads the adapter's selection and publishes it to the view only when one exists.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.impl.DictionariesInteractor;
import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.subject.ContactDealerSubjectView;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.subject.SelectContactPresenter;
import com.cynotia.myrenault.ui.adapters.ContactDealerSubjectAdapter;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.dictionary.DictionaryListConverter;
import com.cynotia.myrenault.util.dictionary.converter.ContactDealerSubjectConverter;

import java.util.List;
import java.util.Map;

public class SelectContactPresenterImpl extends SelectContactPresenter implements DictionariesInteractor.GetDictionaryCallback {

    private static final Class<?> TAG = SelectContactPresenterImpl.class;
    private ContactDealerSubjectView view;
    /**
     * Cached dictionary map keyed by dictionary type. It is null until the first download or
     * setDictionaries call, and is cleared again on detach.
     */
    private Map<String, DictionaryWS[]> dictionaries;
    private DictionaryListConverter<ContactDealerSubject> dictionaryMapper;
    private DictionariesInteractor dictionariesInteractor;
    private ContactDealerSubjectConverter converter;
    private ContactDealerSubjectAdapter adapter;
    /**
     * Previously chosen subject; its id decides which list item starts out selected.
     */
    private ContactDealerSubject initialData;

    public SelectContactPresenterImpl(ContactDealerSubjectView view) {
        this.dictionaryMapper = new DictionaryListConverter<>();
        this.view = null;
        this.dictionaries = null;
        this.dictionariesInteractor = null;
        this.converter = null;
        this.adapter = null;
        this.initialData = null;

        this.view = view;
        // Both the converter and the adapter are built from the view's context, so the view passed
        // in must already be able to supply one.
        this.converter = new ContactDealerSubjectConverter(view.getViewContext());
        this.dictionariesInteractor = new DictionariesInteractor();
        this.adapter = new ContactDealerSubjectAdapter(view.getViewContext());
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        // Registration comes before loadDictionaries so the download started there has this
        // presenter as its callback.
        dictionariesInteractor.register(view.getViewContext(), this);
        loadDictionaries();
    }

    @Override
    public void loadDictionaries() {
        view.showLoadingView();
        // When a map is already held, the list is rebuilt from it without another download.
        if (dictionaries == null) {
            dictionariesInteractor.invoke();
        } else {
            setDictionaries(dictionaries);
        }
    }

    @Override
    public void onStop(Context context) {
        dictionariesInteractor.unregister(view.getViewContext());
        super.onStop(context);
    }

    @Override
    public void onDetach(Context context) {
        this.view = null;
        // Dropping the map here means the next loadDictionaries starts a fresh download.
        this.dictionaries = null;
    }

    @Override
    public void onDestroyView(Context context) {

    }

    @Override
    public void onDestroy(Context context) {
        this.dictionariesInteractor = null;
    }

    private List<ContactDealerSubject> prepareDictionaryData(Object dictionaryType) {
        DictionaryWS[] arr;
        try {
            // If the stored value is not a DictionaryWS array, the catch block copies each element
            // into a new DictionaryWS array, casting each one.
            arr = dictionaries.get(dictionaryType);
        } catch (ClassCastException e) {
            Object[] tmp = dictionaries.get(dictionaryType);
            arr = new DictionaryWS[tmp.length];
            for (int i = 0; i < tmp.length; i++) {
                arr[i] = (DictionaryWS) tmp[i];
            }
        }
        // Converts the array into subject items, then applies the initial selection.
        return listWithDefault(dictionaryMapper.provideList(arr, converter));
    }

    private List<ContactDealerSubject> listWithDefault(List<ContactDealerSubject> list) {
        // Matching ignores case and stops at the first hit. With initial id "a1" and item ids
        // "A1", "a1", only the first item is selected. Nothing is marked when initialData is null
        // or the list is empty.
        if (initialData != null && !Collections.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equalsIgnoreCase(initialData.getId())) {
                    list.get(i).setSelected(true);
                    break;
                }
            }
        }
        return list;
    }

    @Override
    public boolean onSubmitClick() {
        // The adapter's current selection is the only input checked; null means nothing was
        // chosen.
        ContactDealerSubject contactDealerSubject = adapter.getSelectedItem();
        if (!isSubjectValid(contactDealerSubject)) {
            view.showValidationError(view.getViewContext().getString(R.string.error_contect_dealer_select_contact_type_error));
            return false;
        }
        view.publishResult(contactDealerSubject);
        return true;
    }

    @Override
    public Map<String, DictionaryWS[]> getDictionaries() {
        return this.dictionaries;
    }

    @Override
    public void setDictionaries(Map<String, DictionaryWS[]> dictionaries) {
        // Only the first map is kept. A later map passed while one is held is ignored, and the
        // list is rebuilt from the held one.
        if (this.dictionaries == null) {
            this.dictionaries = dictionaries;
        }
        // Without an attached view the map is still stored, but no list is shown.
        if (this.view != null) {
            view.setAdapter(adapter);
            view.showNormalView();
            // "subject" is the dictionary key whose entries fill this list.
            adapter.setViewModel(prepareDictionaryData("subject"));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setInitialData(ContactDealerSubject initialData) {
        this.initialData = initialData;
    }

    @Override
    public Object getSelectedType() {
        if (this.adapter != null) {
            return this.adapter.getSelectedItem();
        }
        return null;
    }

    @Override
    public void onDictionaryDownloadComplete(Map<String, DictionaryWS[]> dictionaries) {
        setDictionaries(dictionaries);
    }

    @Override
    public void onDictionaryDownloadError(Exception exception) {
        // The error view is shown only while a view is attached; otherwise the failure has no
        // visible effect.
        if (this.view != null) {
            view.showErrorView();
        }
    }

    private boolean isSubjectValid(ContactDealerSubject subject) {
        return subject != null ;
    }


}
