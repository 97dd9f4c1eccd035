/*
 * Fetches a list of agenda entries through a NotificationsTask and passes the list or an error to
 * an AgendaTaskCallback. Completion is reported from onResultTask along with the list, so
 * onSuccessTask has nothing to do.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.NotificationsTask;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.taskmanager.ResultData;

import java.util.List;

public class NotificationInteractorImpl extends TaskInteractor<List<AgendaViewData>, NotificationInteractorImpl.AgendaTaskCallback> {

    public NotificationInteractorImpl() {
        super(new NotificationsTask());
    }

    @Override
    public void onResultTask(ResultData<List<AgendaViewData>> resultData) {
        // The list from the result data is handed over as is, whether or not it is empty.
        callback.onAgendaDownloadComplete(resultData.getResultData());
    }

    @Override
    public void onSuccessTask() {

    }

    @Override
    public void onErrorTask(Throwable e) {
        // The Throwable is cast to Exception to match the callback's parameter type.
        callback.onAgendaDownloadError((Exception)e);
    }

    public interface AgendaTaskCallback extends TaskInteractorCallback {
        void onAgendaDownloadComplete(List<AgendaViewData> result);
        void onAgendaDownloadError(Exception e);
    }
}
