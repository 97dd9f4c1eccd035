/*
 * Loads the details of one booking and reports them to one listener as a CurrentServiceUi. The
 * constructor obtains the application's TaskManager and creates one ServiceDetailTask holding a
 * ServiceDetailsConverter typed over CurrentServiceUi and HistoricalServiceVisitsWs. load passes
 * the id to the task and runs it. Results come back through the TaskCallback methods: onResult
 * caches the value and onSuccess forwards the cache, so what the listener gets is whatever
 * onResult last stored.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ServiceDetailsInteractor;
import com.cynotia.myrenault.interactor.request.ServiceDetailTask;
import com.cynotia.myrenault.model.converter.ServiceDetailsConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.model.webservice.domain.HistoricalServiceVisitsWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class ServiceDetailsInteractorImpl implements ServiceDetailsInteractor, TaskCallback<CurrentServiceUi> {
    private OnServiceListener listener;
    private ServiceDetailTask task;
    private UiConverter<CurrentServiceUi, HistoricalServiceVisitsWs> converter;
    private CurrentServiceUi result;
    private TaskManager taskManager = null;

    public ServiceDetailsInteractorImpl(Context context) {
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        this.converter = new ServiceDetailsConverter();
        this.task = new ServiceDetailTask(this.converter);
    }


    @Override
    public void load(long bookingId) {
        if (task != null) {
            // The task takes the id as a String, so string concatenation turns the long into its
            // decimal text: 42 becomes "42", and a negative id keeps its minus sign.
            task.setBookingId("" + bookingId);
            task.run();
        }
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.listener = listener;
        // Registration is keyed by the task created in the constructor, which is the same instance
        // that load runs.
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
    public void onResult(CurrentServiceUi result) {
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
        // Forwards the cached result; the listener receives null if onSuccess comes before any
        // onResult.
        if (listener != null) listener.onLoadingCurrentSuccess(result);
    }

    private void notifyListenerError(Throwable throwable) {
        if (listener != null) listener.onLoadingCurrentError(throwable);
    }
}
