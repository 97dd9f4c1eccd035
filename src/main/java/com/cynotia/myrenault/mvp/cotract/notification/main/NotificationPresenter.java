/*
 * Abstract presenter for the notification list. It loads the data and reports that a given agenda
 * item has been read.
 */
package com.cynotia.myrenault.mvp.cotract.notification.main;

import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class NotificationPresenter extends BasePresenter {
    public abstract void loadData();

    public abstract void sendReadInfo(final AgendaViewData viewData);
}
