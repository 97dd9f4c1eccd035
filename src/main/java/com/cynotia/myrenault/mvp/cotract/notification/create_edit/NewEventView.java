/*
 * Callbacks an event create/edit screen receives: progress toggling, notice of a created or edited
 * event, errors as either a numeric state or a throwable, and whether the dictionaries loaded.
 */
package com.cynotia.myrenault.mvp.cotract.notification.create_edit;

import com.cynotia.myrenault.mvp.view.BaseView;

public interface NewEventView extends BaseView {

    void hideProgress();

    void showProgress();

    void notifyNewEvent();

    void notifyEditEvent();

    void notifyError(int state);

    void notifyErrorEvent(Throwable throwable);

    void onDictionariesLoaded();

    void onDictionariesLoadError();

}
