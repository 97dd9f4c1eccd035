/*
 * Caches a photo from a URL by handing a CachePhotoTask to the task manager. savePhoto sets the
 * URL on the single task and submits it with doTask rather than running the task itself. The
 * listener must be registered before the manager calls back, or success goes unreported. Errors
 * and results are ignored, so the listener only ever learns of success.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.CachePhotoInteractor;
import com.cynotia.myrenault.interactor.request.CachePhotoTask;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class CachePhotoInteractorImpl implements CachePhotoInteractor, TaskCallback<CachePhotoTask.CacheResponse> {

    private TaskManager taskManager = null;
    private CachePhotoTask task = null;
    private OnServiceListener listener = null;

    public CachePhotoInteractorImpl(Context context) {
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        task = new CachePhotoTask();
    }

    @Override
    public void savePhoto(String urlToPhoto) {
        task.setUrlToPhoto(urlToPhoto);
        // The same task object is reused for each call, so each savePhoto overwrites the URL set
        // by the previous one.
        taskManager.doTask(task);
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.onCachePhotoUpdatedSuccess();
        }
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onResult(CachePhotoTask.CacheResponse data) {
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.listener = listener;
        if (taskManager != null) {
            taskManager.registerCallback(task, this);
        }

    }

    @Override
    public void unregisterListener() {
        this.listener = null;
        if (taskManager != null) {
            taskManager.unregisterCallback(task, this);
        }
    }

}
