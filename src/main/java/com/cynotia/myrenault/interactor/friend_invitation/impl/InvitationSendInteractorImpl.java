/*
 * Sends a friend invitation by handing a FriendInvitationVM to an InvitationSendTask and running
 * it, then reports the outcome to one listener. The task manager calls back into this object;
 * success and error are forwarded to the listener, which is told nothing about the response
 * content. Notifications are dropped while no listener is registered.
 */
package com.cynotia.myrenault.interactor.friend_invitation.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.friend_invitation.InvitationSendInteractor;
import com.cynotia.myrenault.interactor.request.InvitationSendTask;
import com.cynotia.myrenault.model.converter.InvitationConverter;
import com.cynotia.myrenault.model.ui.FriendInvitationVM;
import com.cynotia.myrenault.model.webservice.domain.friend_invitation.FriendInvitationResponseWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class InvitationSendInteractorImpl implements InvitationSendInteractor, TaskCallback<FriendInvitationResponseWs> {
    private TaskManager taskManager = null;
    private InvitationSendInteractor.OnServiceListener listener;
    private FriendInvitationResponseWs response;
    private InvitationSendTask task;

    public InvitationSendInteractorImpl(Context context) {
        // Requires the application object to be a GenericApplication; any other type makes this
        // cast throw ClassCastException.
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();

        task = new InvitationSendTask(new InvitationConverter());
    }

    @Override
    public void invite(FriendInvitationVM friendInvitationVM) {
        if (task != null) {
            // The invitation is set on the one shared task before each run, so a second invite
            // replaces the input of the first.
            task.setInvitation(friendInvitationVM);
            task.run();
        }
    }

    @Override
    public void registerListener(InvitationSendInteractor.OnServiceListener listener) {
        this.listener = listener;

        // If no task manager was provided, only the listener is kept and callbacks are not
        // registered.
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

    private void notifyListenerSuccess() {
        if (this.listener != null) {
            this.listener.onInvitationSuccess();
        }
    }

    private void notifyListenerError(Throwable throwable) {
        if (this.listener != null) {
            this.listener.onInvitationError(throwable);
        }
    }

    @Override
    public void onResult(FriendInvitationResponseWs data) {
        response = data;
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
