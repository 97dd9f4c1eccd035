/*
 * Loads a list of MyDealer entries through a DealersTask and reports it to one OnServiceListener.
 * The constructor gets the task manager from the application and creates the task. addParameters
 * copies the region, current dealer and selected services from a Parameters object onto the task,
 * and sortBy passes a sort id to the task. callDealers runs the task. Results arrive through the
 * TaskCallback methods: onResult saves the list, and onSuccess forwards the saved list, so the
 * listener receives whatever onResult last stored. clear unregisters and nulls the task, manager
 * and list.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.DealersInteractor;
import com.cynotia.myrenault.interactor.request.DealersTask;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.List;

public class DealersInteractorImpl implements DealersInteractor, TaskCallback<List<MyDealer>> {

    private static final Class<?> TAG = DealersInteractorImpl.class;

    /**
     * StateData
     */
    private OnServiceListener listener = null;


    /**
     * Dealers
     */
    private List<MyDealer> dealers = null;

    /**
     * Task
     */
    private TaskManager taskManager;
    private DealersTask task;

    /**
     * Constructor
     *
     * @param context Context
     */
    public DealersInteractorImpl(Context context) {
        super();

        this.taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        this.task = new DealersTask(context);
    }

    /**
     * Interactor
     */
    @Override
    public void addParameters(Parameters parameters) {
        // Each setter returns the task, which lets the three values be set in one chained call;
        // all three come from the same Parameters object.
        task.setRegion(parameters.getRegion())
                .setCurrentDealer(parameters.getCurrentDealer())
                .setSelectedServices(parameters.getSelectedServices());

    }

    @Override
    public void sortBy(Context context, int sortingId) {
        // Only the sort id reaches the task; the context argument is not used.
        task.sortBy(sortingId);
    }

    @Override
    public void callDealers() {
        // The task is null after clear, so a call at that point is ignored.
        if (task != null) {
            task.run();
        }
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

    /**
     * TaskCallback
     */
    @Override
    public void onResult(List<MyDealer> dealers) {
        Logger.d(TAG, "onResult");

        // This list is held only until onSuccess hands it to the listener, and it stays null if
        // onSuccess comes before any onResult.
        this.dealers = dealers;
    }

    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess");

        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable error) {
        Logger.d(TAG, "onError");

        notifyListenerError(error);
    }

    /**
     * Listener
     */
    private void notifyListenerSuccess() {
        // Taking a local copy means a concurrent unregisterListener cannot null the listener
        // between the check and the call.
        OnServiceListener listener = this.listener;
        if (listener != null) {
            listener.onDealersSuccess(this.dealers);
        }
    }

    private void notifyListenerError(Throwable cause) {
        OnServiceListener listener = this.listener;
        if (listener != null) {
            listener.onDealersError(cause);
        }
    }

    /**
     * Cycle of Life
     */
    @Override
    public void clear() {
        // The callback is removed while taskManager and task are still non-null, because
        // unregisterListener needs both of them.
        unregisterListener();

        this.taskManager = null;
        this.dealers = null;
        this.task = null;
    }
}
