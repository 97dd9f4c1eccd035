/*
 * Creates an agenda event through the TaskInteractor base, which holds the task in resultTask and
 * the callback. The constructor gives the base an AddEventTask built with an agenda converter.
 * setAgenda passes the event data to that task. A result, which carries no data, is reported as
 * onEventCreated. onSuccessTask is empty, so the callback learns of the creation only through the
 * result path.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.AddEventTask;
import com.cynotia.myrenault.model.converter.AddEditAgendaConverter;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.taskmanager.ResultData;

public class AddEventInteractor extends TaskInteractor<Void, AddEventInteractor.AddEventCallback> {

    public AddEventInteractor() {
        super(new AddEventTask(new AddEditAgendaConverter()));
    }

    @Override
    public void onSuccessTask() {
    }

    @Override
    public void onResultTask(ResultData<Void> resultData) {
        // With no callback set, the result is dropped.
        if (callback != null) {
            callback.onEventCreated();
        }
    }

    @Override
    public void onErrorTask(Throwable error) {
        callback.onEventCreationError((Exception) error);
    }
    
    public void setAgenda(AgendaViewData agenda){
        ((AddEventTask) resultTask).setAgenda(agenda);
    }


    public interface AddEventCallback extends TaskInteractorCallback {
        void onEventCreated();

        void onEventCreationError(Exception e);
    }
}
