/*
 * Handles creating and editing an agenda event. Three interactors (add, edit, dictionaries) are
 * registered on each resume and unregistered on pause. Each resume also starts a dictionary
 * download. The downloaded map is kept for getDictionaries, and every interactor callback is
 * forwarded to the view.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.impl.AddEventInteractor;
import com.cynotia.myrenault.interactor.impl.DictionariesInteractor;
import com.cynotia.myrenault.interactor.impl.EditEventInteractor;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.notification.create_edit.NewEventPresenter;
import com.cynotia.myrenault.mvp.cotract.notification.create_edit.NewEventView;

import java.util.Map;

public class NewEventPresenterImpl
        extends NewEventPresenter
        implements AddEventInteractor.AddEventCallback,
        EditEventInteractor.AddEventCallback,
        DictionariesInteractor.GetDictionaryCallback {

    /**
     * Null until the first dictionary download completes, so getDictionaries returns null before
     * then.
     */
    private Map<String, DictionaryWS[]> dictionaries;

    private AddEventInteractor addEvent = new AddEventInteractor();
    private EditEventInteractor editEvent = new EditEventInteractor();
    private DictionariesInteractor dictionaryInteractor = new DictionariesInteractor();

    private NewEventView view;

    public NewEventPresenterImpl(NewEventView view){
        this.view = view;
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        // super.onPause runs first, and then all three interactors stop delivering callbacks.
        addEvent.unregister(context);
        editEvent.unregister(context);
        dictionaryInteractor.unregister(context);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        addEvent.register(context, this);
        editEvent.register(context, this);
        dictionaryInteractor.register(context, this);

        // invoke runs after register so its result can reach this presenter; every resume
        // downloads the dictionaries again.
        dictionaryInteractor.invoke();
    }

    @Override
    public void onDestroy(Context context) {
        view = null;
    }

    @Override
    public void createEvent(AgendaViewData agenda) {
        // The agenda must be set before invoke, which sends the interactor's current agenda.
        addEvent.setAgenda(agenda);
        addEvent.invoke();
    }

    @Override
    public void editEvent(AgendaViewData agenda) {
        editEvent.setAgenda(agenda);
        editEvent.invoke();
    }

    @Override
    public Map<String, DictionaryWS[]> getDictionaries() {
        return dictionaries;
    }

    @Override
    public void onEventCreated() {
        view.notifyNewEvent();
    }

    @Override
    public void onEventEdited() {
        view.notifyEditEvent();
    }

    @Override
    public void onEventCreationError(Exception e) {
        view.notifyErrorEvent(e);
    }

    @Override
    public void onDictionaryDownloadComplete(Map<String, DictionaryWS[]> arg) {
        // The map is stored before onDictionariesLoaded, so a view reading getDictionaries in that
        // callback sees the new data.
        dictionaries = arg;
        view.hideProgress();
        view.onDictionariesLoaded();
    }

    @Override
    public void onDictionaryDownloadError(Exception e) {
        view.hideProgress();
        // The failure is shown through a string resource id; the stored dictionaries are left
        // unchanged.
        view.notifyError(R.string.toast_info_dictionaries_error);
    }

}
