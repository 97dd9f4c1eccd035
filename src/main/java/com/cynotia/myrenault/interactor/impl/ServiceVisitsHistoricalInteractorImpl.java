/*
 * Loads the service visit history and delivers it to one listener as a single
 * HistoricalServiceVisitsUi. Its converter is typed from a list of HistoricalServiceVisitsWs, so
 * many web records become one UI object, unlike the current-visits flow, which yields a list. One
 * HistoricalServicesTask is created in the constructor and reused. The interactor registers as
 * that task's callback with the application TaskManager in registerListener and unregisters in
 * unregisterListener. onResult caches the converted value, onSuccess forwards it and onError
 * forwards the throwable.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ServiceVisitsHistoricalInteractor;
import com.cynotia.myrenault.interactor.request.HistoricalServicesTask;
import com.cynotia.myrenault.model.converter.HistoricalServiceVisitsUiConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.booking.HistoricalServiceVisitsUi;
import com.cynotia.myrenault.model.webservice.domain.HistoricalServiceVisitsWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.List;

public class ServiceVisitsHistoricalInteractorImpl implements ServiceVisitsHistoricalInteractor, TaskCallback<HistoricalServiceVisitsUi> {

    private OnServiceListener listener;
    private HistoricalServicesTask task;
    private HistoricalServiceVisitsUi result;
    private TaskManager taskManager = null;
    private UiConverter<HistoricalServiceVisitsUi, List<HistoricalServiceVisitsWs>> converter;

    public ServiceVisitsHistoricalInteractorImpl(Context context) {
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        this.converter = new HistoricalServiceVisitsUiConverter();
        this.task = new HistoricalServicesTask(this.converter);
    }

    @Override
    public void load() {
        // registerListener should come before this call, since it is what registers this object
        // with the TaskManager as the task's callback.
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
    public void onResult(HistoricalServiceVisitsUi result) {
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
        // Reports the last cached result; once unregisterListener has set the listener to null,
        // nothing is called.
        if (listener != null) listener.onLoadingHistoricalSuccess(result);
    }

    private void notifyListenerError(Throwable throwable) {
        if (listener != null) listener.onLoadingHistoricalError(throwable);
    }
}
