/*
 * Supplies the forgotten-password view with the list of phone prefixes taken from a downloaded
 * dictionary. Each resume registers this presenter as callback and starts a download, and each
 * pause unregisters it, so every return to the screen fetches again. On success the "phoneCodes"
 * entries are converted into spinner items and passed to the view. On error the view's dialog is
 * closed. onDestroy drops the view and the interactor.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.LoadPrefixesPresenter;
import com.cynotia.myrenault.interactor.impl.DictionariesInteractor;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.login.forgotten_password.AccountForgottenPasswordView;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactory;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactoryImpl;
import com.cynotia.myrenault.util.dictionary.converter.PrefixConverter;

import java.util.List;
import java.util.Map;

public class LoadPrefixesPresenterImpl extends LoadPrefixesPresenter implements DictionariesInteractor.GetDictionaryCallback {

    private AccountForgottenPasswordView view;
    private DictionariesInteractor dictionariesInteractor;
    private DictionaryConverterFactory dictionaryConverterFactory;

    public LoadPrefixesPresenterImpl(AccountForgottenPasswordView view) {

        this.view = view;
        dictionariesInteractor = new DictionariesInteractor();
        dictionaryConverterFactory = new DictionaryConverterFactoryImpl();
    }

    @Override
    public void onPause(Context context) {

        // Unregistering needs the view's context, so this must run before onDestroy nulls the
        // view; it also happens before the superclass pause.
        dictionariesInteractor.unregister(view.getViewContext());
        super.onPause(context);
    }

    @Override
    public void onResume(Context context) {

        // The callback is registered before invoke so that it is in place when the download
        // reports back.
        dictionariesInteractor.register(view.getViewContext(), this);
        dictionariesInteractor.invoke();
        super.onResume(context);
    }

    @Override
    public void onDestroy(Context context) {

        // After this, onPause and onResume would dereference null fields, so they must not be
        // called once the presenter is destroyed.
        view = null;
        dictionariesInteractor = null;
    }

    @Override
    public void onDictionaryDownloadComplete(Map<String, DictionaryWS[]> results) {

        if (view != null) {
            // Only the "phoneCodes" entry of the results is used; the factory picks the converter
            // by the spinner item class and returns a raw list.
            List prefixes = dictionaryConverterFactory.get(PrefixSpinnerAdapter.SpinnerItem.class).provideList(results.get("phoneCodes"), new PrefixConverter());
            view.updatePrefixes(prefixes, -1);
        }
    }

    @Override
    public void onDictionaryDownloadError(Exception exception) {

        if (view != null) {
            // On failure no prefixes are sent; the view's dialog is simply closed.
            view.closeDialog();
        }
    }
}
