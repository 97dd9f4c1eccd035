/*
 * Callbacks for the notification list screen. They cover receiving the agenda item list, showing
 * an error message, and the return-to-online event redeclared from the base view.
 */
package com.cynotia.myrenault.mvp.cotract.notification.main;

import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.mvp.view.BaseView;

import java.util.List;

public interface NotificationView extends BaseView {

    void setAgendaViewData(List<AgendaViewData> agendaViewDataList);

    @Override
    void onGoToOnline();

    void setError(String message);
}
