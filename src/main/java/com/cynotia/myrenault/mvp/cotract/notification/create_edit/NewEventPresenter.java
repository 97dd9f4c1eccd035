/*
 * Abstract presenter for creating or editing an agenda event. It takes the event data for either
 * operation and exposes the loaded dictionaries, each stored under a string key as an array of
 * entries.
 */
package com.cynotia.myrenault.mvp.cotract.notification.create_edit;

import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

import java.util.Map;

public abstract class NewEventPresenter extends BasePresenter {

    public abstract Map<String, DictionaryWS[]> getDictionaries();

    public abstract void createEvent(AgendaViewData agendaViewData);

    public abstract void editEvent(AgendaViewData agendaViewData);

}
