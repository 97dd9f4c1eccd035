/*
 * Sends a dealer contact request through a ContactDealerTask and tells one OnServiceListener
 * whether it succeeded. The task manager comes from the application and the task is built in the
 * constructor. addParameters hands the ContactDealerData to the task before callContactDealer runs
 * it. The task manager reports back through the TaskCallback methods: onResult keeps the
 * ContactDealerResponse in a field, and onSuccess passes that kept response on, so onResult has to
 * arrive before onSuccess for the listener to get it. clear detaches the listener and the
 * callback, then drops the manager and the task.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ContactDealerInteractor;
import com.cynotia.myrenault.interactor.request.ContactDealerTask;
import com.cynotia.myrenault.model.ui.ContactDealerData;
import com.cynotia.myrenault.model.ui.ContactDealerResponse;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class ContactDealerInteractorImpl implements ContactDealerInteractor, TaskCallback<ContactDealerResponse> {
    private static final Class<?> TAG = ContactDealerInteractorImpl.class;

    /**
     * State Data
     */
    private ContactDealerInteractor.OnServiceListener listener = null;
    private TaskManager taskManager = null;
    private ContactDealerTask task = null;
    private ContactDealerResponse response = null;

    /**
     * Constructor
     */
    public ContactDealerInteractorImpl(Context context) {
        super();

        // The cast requires the application to be a GenericApplication, or a ClassCastException is
        // thrown.
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();

        task = new ContactDealerTask(context);
    }

    /**
     * Interactor
     */
    @Override
    public void addParameters(ContactDealerData contactDealer) {
        // Unlike callContactDealer, there is no null guard here, so parameters must be set before
        // clear nulls the task.
        task.setContactDealer(contactDealer);
    }

    @Override
    public void callContactDealer() {
        // After clear the task is null and the call is skipped.
        if (task != null) {
            task.run();
        }
    }

    @Override
    public void registerListener(ContactDealerInteractor.OnServiceListener listener) {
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

    /**
     * TaskCallback
     */
    @Override
    public void onResult(ContactDealerResponse response) {
        // Stored for notifyListenerSuccess; this interactor never sends it to the listener
        // directly.
        this.response = response;
    }

    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess");

        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable e) {
        Logger.d(TAG, "onError");

        notifyListenerError(e);
    }

    /**
     * Listener
     */
    private void notifyListenerSuccess() {
        // The listener is copied to a local, so an unregister between the check and the call
        // cannot turn this into a null dereference.
        ContactDealerInteractor.OnServiceListener listener = this.listener;
        if (listener != null) {
            listener.onContactDealerSuccess(response);
        }
    }

    private void notifyListenerError(Throwable cause) {
        ContactDealerInteractor.OnServiceListener listener = this.listener;
        if (listener != null) {
            listener.onContactDealerError(cause);
        }
    }

    /**
     * Cycle of Life
     */
    @Override
    public void clear() {
        // This must run before the fields are nulled, because unregisterListener uses taskManager
        // and task to remove the callback.
        unregisterListener();

        taskManager = null;
        task = null;
    }
}
