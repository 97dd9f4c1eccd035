/*
 * Binds one task to a typed UI callback through the TaskManager. The TaskManager calls onResult,
 * onSuccess and onError on this object, which forward to the subclass hooks only while a callback
 * is held. register also replays a cached result or an already finished task's outcome, so a
 * callback attached after completion still receives it; unregister removes both the registration
 * and the callback.
 */
package com.cynotia.myrenault.interactor.base;

import android.content.Context;

import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.TaskResultProvider;
import com.cynotia.taskmanager.cache.CacheExpireTime;
import com.cynotia.taskmanager.cache.CachedData;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatus;
import com.cynotia.taskmanager.persistence.TaskStatusHelper;

public abstract class TaskInteractor<TASK_RESULT,CALLBACK_TYPE> implements TaskCallback<ResultData<TASK_RESULT>> {

    /**
     * Set by the constructor or setTask; invoke throws a RuntimeException while it is still null.
     */
    protected Task<ResultData<TASK_RESULT>> resultTask = null;
    /**
     * Non-null only between register and unregister; the forwarding methods test it to decide
     * whether to call the hooks.
     */
    protected CALLBACK_TYPE callback = null;

    public TaskInteractor(){}

    public TaskInteractor(Task<ResultData<TASK_RESULT>> task) {
        resultTask = task;
    }


    public void setTask(Task<ResultData<TASK_RESULT>> resultTask) {
        this.resultTask = resultTask;
    }

    public void invoke() {
        if (resultTask == null) {
            throw new RuntimeException("Set task before invoking");
        } else {
            resultTask.run();
        }
    }

    public void invokeAndCache(CacheExpireTime expireTime) {
        resultTask.runAndCache(expireTime);
    }

    public void register(Context context, CALLBACK_TYPE callback) {
        TaskManager.from(context).registerCallback(resultTask, this);
        this.callback = callback;

        CachedData cacheTask = TaskManager.from(context).getCache(resultTask);

        // The callback is assigned just above so this replay can reach onResultTask; if null was
        // passed as the callback, the cached data is ignored.
        boolean cacheReplayed = cacheTask != null && cacheTask.get() != null;
        if (cacheReplayed) {
            onResult((ResultData<TASK_RESULT>) cacheTask.get());
        }

        // A finished outcome is delivered only when the task is not in progress and implements
        // TaskResultProvider; any other status or task type returns without further calls.
        if (TaskStatusHelper.taskNotInProgress(resultTask.getTaskStatus())) {
            if (!(resultTask instanceof TaskResultProvider)) {
                return;
            }
            if (resultTask.getTaskStatus() == TaskStatus.SuccessfullyFinished) {
                // Success goes through onResult, so it reaches onResultTask only if a non-null
                // callback was passed in, and only when no cached result was replayed above.
                if (!cacheReplayed) {
                    onResult((ResultData<TASK_RESULT>) ((TaskResultProvider) resultTask).getResult());
                }
                return;
            }
            // A failed task's exception is delivered even if a cached result was already replayed
            // above.
            if (resultTask.getTaskStatus() == TaskStatus.FailuriFinished) {
                onError(((TaskResultProvider) resultTask).getException());
                return;
            }
        }
    }

    public void unregister(Context context) {
        TaskManager.from(context).unregisterCallback(resultTask, this);
        callback = null;
    }

    @Override
    public void onResult(ResultData<TASK_RESULT> data) {
        if (callback != null) {
            onResultTask(data);
        }
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            onSuccessTask();
        }
    }

    @Override
    public void onError(Throwable exception) {
        if (callback != null) {
            onErrorTask(exception);
        }
    }

    public abstract void onResultTask(ResultData<TASK_RESULT> result);

    public abstract void onSuccessTask();

    public abstract void onErrorTask(Throwable throwable);

}
