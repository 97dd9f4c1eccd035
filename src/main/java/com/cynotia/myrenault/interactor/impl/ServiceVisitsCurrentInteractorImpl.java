/*
 * Loads the list of current service visits and passes it to one listener. A CurrentServicesTask is
 * built once with a CurrentServiceVisitsUiConverter, typed from a list of
 * HistoricalServiceVisitsWs to a list of CurrentServiceUi. load takes no parameters and sets
 * nothing on the task; it only runs it. registerListener stores the listener and hooks this object
 * into the application TaskManager for that task. onResult keeps the list and onSuccess hands it
 * to onLoadingCurrentSuccess.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ServiceVisitsCurrentInteractor;
import com.cynotia.myrenault.interactor.request.CurrentServicesTask;
import com.cynotia.myrenault.model.converter.CurrentServiceVisitsUiConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.model.webservice.domain.HistoricalServiceVisitsWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.List;

public class ServiceVisitsCurrentInteractorImpl implements ServiceVisitsCurrentInteractor, TaskCallback<List<CurrentServiceUi>> {

    private OnServiceListener listener;
    private CurrentServicesTask task;
    private List<CurrentServiceUi> result;
    private TaskManager taskManager = null;
    private UiConverter<List<CurrentServiceUi>, List<HistoricalServiceVisitsWs>> converter;

    public ServiceVisitsCurrentInteractorImpl(Context context) {
        // The cast requires the application object to be a GenericApplication; a different
        // Application class throws ClassCastException during construction.
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        this.converter = new CurrentServiceVisitsUiConverter();
        this.task = new CurrentServicesTask(this.converter);
    }

    @Override
    public void load() {
        if (task != null) task.run();
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.listener = listener;
        if (taskManager != null) taskManager.registerCallback(task, this);
    }

    @Override
    public void unregisterListener() {
        listener = null;
        if (taskManager != null) taskManager.unregisterCallback(task, this);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void clear() {

    }

    @Override
    public void onResult(List<CurrentServiceUi> result) {
        // The list reference is stored as given, with no copy made, and notifyListenerSuccess
        // reads it later.
        this.result = result;
    }

    @Override
    public void onSuccess() {
        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable error) {
        notifyListenerError(error);
    }

    private void notifyListenerSuccess() {
        // onSuccess relays this stored list, so onResult must run first for the listener to get
        // current data; otherwise it receives null or the earlier list.
        if (listener != null) listener.onLoadingCurrentSuccess(result);
    }

    private void notifyListenerError(Throwable throwable) {
        if (listener != null) listener.onLoadingCurrentError(throwable);
    }
}
