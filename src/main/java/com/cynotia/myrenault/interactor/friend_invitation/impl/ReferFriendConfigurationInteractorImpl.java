/*
 * Loads the refer-a-friend configuration by running a ReferAFriendConfigTask and relays it to one
 * listener. The task manager calls back into this object: onResult stores the configuration and
 * onSuccess passes the stored value on, so a result has to arrive before success for the listener
 * to get it. Errors go directly to the listener, and everything is dropped while none is
 * registered.
 */
package com.cynotia.myrenault.interactor.friend_invitation.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.friend_invitation.ReferFriendConfigurationInteractor;
import com.cynotia.myrenault.interactor.request.ReferAFriendConfigTask;
import com.cynotia.myrenault.model.ui.ReferAFriendConfig;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class ReferFriendConfigurationInteractorImpl implements ReferFriendConfigurationInteractor, TaskCallback<ReferAFriendConfig> {
    private TaskManager taskManager = null;
    private ReferFriendConfigurationInteractor.OnServiceListener listener;
    private ReferAFriendConfig screenData;
    private ReferAFriendConfigTask task;

    public ReferFriendConfigurationInteractorImpl(Context context) {
        // The cast throws ClassCastException unless the application object is a
        // GenericApplication.
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();

        task = new ReferAFriendConfigTask();
    }

    @Override
    public void loadConfiguration() {
        if (task != null) {
            task.run();
        }
    }

    @Override
    public void registerListener(ReferFriendConfigurationInteractor.OnServiceListener listener) {
        this.listener = listener;

        // Skipped when no task manager was provided, leaving only the listener stored.
        if (taskManager != null) {
            taskManager.registerCallback(task, this);
        }
    }

    @Override
    public void unregisterListener() {
        listener = null;

        if (taskManager != null) {
            taskManager.unregisterCallback(task, this);
        }
    }

    @Override
    public void onResult(ReferAFriendConfig data) {
        // Without a prior result, onSuccess passes null or a value from an earlier run.
        screenData = data;
    }

    private void notifyListenerSuccess() {
        if (this.listener != null) {
            this.listener.onReferFriendDataSuccess(screenData);
        }
    }

    private void notifyListenerError(Throwable throwable) {
        if (this.listener != null) {
            this.listener.onReferFriendError(throwable);
        }
    }

    @Override
    public void onSuccess() {
        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable throwable) {
        notifyListenerError(throwable);
    }
}
