/*
 * Activates an account from a deep link by running an AccountActivationTask and reporting the
 * outcome to one ActivationCallback. Unlike the interactors that store a manager, this one looks
 * up the TaskManager from the context passed to registerListener or unregisterListener each time.
 * activate sets the web-service data on the task and runs it. inProgress checks the task's status.
 * onResult keeps the returned string, and onSuccess hands that string to the callback. The task is
 * created at construction and reused for every activation.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.DeepLinkActivationInteractor;
import com.cynotia.myrenault.interactor.request.AccountActivationTask;
import com.cynotia.myrenault.model.webservice.domain.AccountActivationWS;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatusHelper;

/**
 * Deep link activation interactor implementation.
 */
public class DeepLinkActivationInteractorImpl implements DeepLinkActivationInteractor,
        TaskCallback<String> {

    /**
     * Task.
     */
    private AccountActivationTask task = new AccountActivationTask();

    /**
     * Result.
     */
    private String result;

    /**
     * Callback.
     */
    private ActivationCallback callback;

    /**
     * {@link DeepLinkActivationInteractor#activate(AccountActivationWS)}
     */
    @Override
    public void activate(AccountActivationWS webService) {
        // The task is reused, so each call replaces the activation data before the run.
        task.setActivationWS(webService);
        task.run();
    }

    /**
     * {@link DeepLinkActivationInteractor#inProgress(Context)}
     */
    @Override
    public boolean inProgress(Context context) {
        // inProgress is true whenever TaskStatusHelper does not report the task as not in
        // progress; the context argument is unused.
        return !TaskStatusHelper.taskNotInProgress(task.getTaskStatus());
    }

    /**
     * {@link DeepLinkActivationInteractor#registerListener(Context, ActivationCallback)}
     */
    @Override
    public void registerListener(Context context, ActivationCallback listener) {
        // The callback is registered with the manager before the listener field is set, the
        // opposite of the order the other interactors use.
        TaskManager.from(context).registerCallback(task, this);
        this.callback = listener;
    }

    /**
     * {@link DeepLinkActivationInteractor#unregisterListener(Context)}
     */
    @Override
    public void unregisterListener(Context context) {
        // This should be given a context that resolves to the same TaskManager as
        // registerListener, so that the same callback registration is removed.
        TaskManager.from(context).unregisterCallback(task, this);
        this.callback = null;
    }

    /**
     * {@link TaskCallback#onResult(Object)}
     */
    @Override
    public void onResult(String result) {
        // The string is held until onSuccess passes it on; if onSuccess fires before any result,
        // the callback receives null.
        this.result = result;
    }

    /**
     * {@link TaskCallback#onSuccess()}
     */
    @Override
    public void onSuccess() {
        // With no callback set, success and error are both dropped silently.
        if (callback != null) {
            callback.onActivationSuccess(result);
        }
    }

    /**
     * {@link TaskCallback#onError(Throwable)}
     */
    @Override
    public void onError(Throwable throwable) {
        if (callback != null) {
            callback.onActivationError(throwable);
        }
    }
}
