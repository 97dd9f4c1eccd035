/*
 * Adapts an UpdateReminderTask to the TaskInteractor base: a delivered result is reported as a
 * reminder update, and an error is passed on as an Exception.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.UpdateReminderTask;
import com.cynotia.taskmanager.ResultData;

import java.util.Date;

public class UpdateReminderInteractor extends TaskInteractor<Void, UpdateReminderInteractor.Callback> {


    public UpdateReminderInteractor() {
        super(new UpdateReminderTask());
    }

    @Override
    public void onResultTask(ResultData<Void> result) {
        callback.onReminderUpdated();
    }

    @Override
    public void onSuccessTask() {

    }

    @Override
    public void onErrorTask(Throwable e) {
        // A Throwable that is not an Exception, e.g. an AssertionError, is wrapped as the cause of
        // a new Exception; an IOException passes through unchanged.
        callback.onReminderUpdateError(e instanceof Exception ? (Exception) e : new Exception(e));
    }


    public void setParams(String remindId, String reminderType, Date date,long averageMileage) {
        ((UpdateReminderTask) resultTask).setParams(remindId, reminderType, date, averageMileage );
    }

    public static interface Callback extends TaskInteractorCallback {
        public void onReminderUpdated();

        public void onReminderUpdateError(Exception exception);
    }
}
