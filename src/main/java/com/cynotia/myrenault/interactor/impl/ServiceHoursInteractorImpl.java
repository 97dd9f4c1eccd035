/*
 * Fetches booking hours for a date and booking and delivers a BookingHoursAllUi to one listener.
 * One ServiceHoursTask is created with a BookingHoursAllUiConverter, whose source type is the
 * task's own DaySlotsContainer, and every load reuses it. While a listener is attached, the
 * interactor is registered as that task's callback with the application TaskManager. onResult
 * caches the converted value, onSuccess passes the cache on, and onError passes the throwable on.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ServiceHoursInteractor;
import com.cynotia.myrenault.interactor.request.ServiceHoursTask;
import com.cynotia.myrenault.model.converter.BookingHoursAllUiConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.booking.BookingHoursAllUi;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class ServiceHoursInteractorImpl implements ServiceHoursInteractor, TaskCallback<BookingHoursAllUi> {

    private OnServiceListener listener;
    private BookingHoursAllUi result;
    private ServiceHoursTask task;
    private UiConverter<BookingHoursAllUi, ServiceHoursTask.DaySlotsContainer> converter;
    private TaskManager taskManager = null;

    public ServiceHoursInteractorImpl(Context context) {
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        this.converter = new BookingHoursAllUiConverter();
        this.task = new ServiceHoursTask(this.converter);
    }

    @Override
    public void load(String date, String bookingId) {
        // Date and booking id are both set on the shared task before it runs; the date string is
        // handed over unchanged, so its format is whatever the task expects.
        if (task != null) {
            task.setDate(date);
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
        // The listener is cleared before unregistering, so any callback arriving after this point
        // notifies no one.
        listener = null;
        if (taskManager != null) taskManager.unregisterCallback(task, this);
    }

    @Override
    public void onResult(BookingHoursAllUi result) {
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
        if (listener != null) listener.onLoadingSuccess(result);
    }

    private void notifyListenerError(Throwable throwable) {
        if (listener != null) listener.onLoadingError(throwable);
    }


}
