/*
 * Loads a service calendar for a car and booking and relays the outcome to one listener. The
 * constructor takes the application's TaskManager and builds one ServiceCalendarTask with a
 * ServiceCalendarConverter. That same task instance is reused for every load, and it is the key
 * under which this object registers itself as callback. loadCalendar sets the task's inputs and
 * then runs it. onResult stores the converted ServiceCalendarUi and onSuccess hands that stored
 * value to the listener, so onResult must arrive before onSuccess for the listener to see the
 * fresh result.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ServiceCalendarInteractor;
import com.cynotia.myrenault.interactor.request.ServiceCalendarTask;
import com.cynotia.myrenault.model.converter.ServiceCalendarConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.ServiceCalendarUi;
import com.cynotia.myrenault.model.webservice.domain.booking.ServiceCalendarWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class ServiceCalendarInteractorImpl implements ServiceCalendarInteractor, TaskCallback<ServiceCalendarUi> {
    private OnServiceListener listener;
    private ServiceCalendarUi result;
    private ServiceCalendarTask task;
    private TaskManager taskManager = null;
    private UiConverter<ServiceCalendarUi, ServiceCalendarWs> converter;

    public ServiceCalendarInteractorImpl(Context context) {
        // The cast requires the application object to be a GenericApplication; any other
        // Application class makes this line throw ClassCastException.
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        this.converter = new ServiceCalendarConverter();
        this.task = new ServiceCalendarTask(this.converter);
    }


    @Override
    public void loadCalendar(CarDetails carDetails, String bookingId) {
        // Car details and booking id are written onto the shared task before it runs, so each call
        // replaces the previous call's inputs.
        if (task != null) {
            task.setCarDetails(carDetails);
            task.setBookingId(bookingId);
            task.run();
        }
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
    public void onResult(ServiceCalendarUi result) {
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
        // Passes whatever onResult last stored, which is null if no result has been delivered yet;
        // after unregisterListener the listener is null and no one is called.
        if (listener != null) listener.onLoadSuccess(result);
    }

    private void notifyListenerError(Throwable throwable) {
        if (listener != null) listener.onLoadError(throwable);
    }
}
