/*
 * Deletes an agenda event through a DeleteEventTask, using the shared TaskInteractor base. It maps
 * the task's result to onEventDeleted and any error to onEventCreationError on its callback.
 * setAgenda must pick the event id before the task runs.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.DeleteEventTask;
import com.cynotia.taskmanager.ResultData;

public class DeleteEventInteractor extends TaskInteractor<Void, DeleteEventInteractor.DeleteEventCallback> {

    public DeleteEventInteractor() {
        super(new DeleteEventTask());
    }



    @Override
    public void onResultTask(ResultData<Void> data) {
        // The Void result holds no data; reaching this method is itself the success signal.
        // callback is inherited from TaskInteractor.
        callback.onEventDeleted();
    }

    @Override
    public void onErrorTask(Throwable error) {
        // The cast assumes the error is an Exception; an Error subtype would throw
        // ClassCastException here.
        callback.onEventCreationError((Exception) error);
    }

    /**
     * resultTask comes from the base class and is always the DeleteEventTask passed to super, so
     * the downcast holds.
     */
    public void setAgenda(long id) {
        ((DeleteEventTask) resultTask).setAgenda(id);
    }

    @Override
    public void onSuccessTask() {

    }

    public interface DeleteEventCallback extends TaskInteractorCallback {
        void onEventCreationError(Exception exception);
        void onEventDeleted();
    }
}
