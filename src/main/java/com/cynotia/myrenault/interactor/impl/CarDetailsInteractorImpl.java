/*
 * Loads one car's details by id and reports them to a listener. The constructor builds a converter
 * from the context and gives it to the task. addParams sets the id on the task, registerListener
 * asks the manager to route the task's callbacks here, and callCarsService runs the task. onResult
 * stores the CarDetails, and onSuccess passes the stored value to onCarSuccess. Errors go to
 * onCarsError. Both addParams and callCarsService check the task for null, so after clear they do
 * nothing.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.CarDetailsInteractor;
import com.cynotia.myrenault.interactor.request.CarDetailsTask;
import com.cynotia.myrenault.model.converter.CarDetailsConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class CarDetailsInteractorImpl implements CarDetailsInteractor, TaskCallback<CarDetails> {

    private static final Class<?> TAG = CarDetailsInteractorImpl.class;
    private TaskManager taskManager;
    private CarDetailsTask task;
    private OnServiceListener listener = null;
    // values for callback
    private CarDetails carDetails;
    private CarDetailsConverter converter;

    public CarDetailsInteractorImpl(Context context) {
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        converter = new CarDetailsConverter(context);
        task = new CarDetailsTask(converter);
    }

    @Override
    public void addParams(long carId) {
        // After clear the id is silently ignored rather than set.
        if (task != null) {
            task.setCarId(carId);
        }
    }

    @Override
    public void callCarsService() {
        if (task != null) {
            task.run();
        }
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.listener = listener;
        // With a null manager after clear, the listener is stored but no callbacks are routed, so
        // it is never called.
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

    @Override
    public void onResult(CarDetails data) {
        this.carDetails = data;
    }

    @Override
    public void clear() {
        // After clear, no result is held and later calls do nothing, because the task and manager
        // are null. The callback is unregistered first.
        unregisterListener();
        converter = null;
        carDetails = null;
        taskManager = null;
        task = null;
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

    private void notifyListenerSuccess() {
        if (this.listener != null) {
            // Passes the details from the last onResult; it is null if success came without a
            // result or after clear.
            this.listener.onCarSuccess(carDetails);
        }
    }

    private void notifyListenerError(Throwable error) {
        if (this.listener != null) {
            // The error object is forwarded unchanged, with no result attached.
            this.listener.onCarsError(error);
        }
    }
}
