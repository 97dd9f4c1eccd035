/*
 * Sends edited car details to the server through an EditCarTask and reports the outcome to an
 * OnServiceListener, using the add-car interactor interface. setCarData hands the details to the
 * task, and callCarsService runs it. The task manager from the application calls back here.
 * onResult stores the returned CarDetails, and onSuccess then passes them to the listener's
 * update-success method.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.AddCarInteractor;
import com.cynotia.myrenault.interactor.request.EditCarTask;
import com.cynotia.myrenault.model.converter.CarDetailsConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class UpdateCarInteractorImpl implements AddCarInteractor, TaskCallback<CarDetails>{
    private static final Class<?> TAG = UpdateCarInteractorImpl.class;

    private TaskManager taskManager = null;
    private OnServiceListener listener = null;

    private CarDetailsConverter converter;
    private EditCarTask task;
    /**
     * Holds the CarDetails from onResult so that onSuccess can deliver them; it is null until a
     * result arrives and again after clear.
     */
    private CarDetails car;


    @SuppressWarnings("unchecked")
    public UpdateCarInteractorImpl(Context context){
        taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
        converter = new CarDetailsConverter(context);
        task = new EditCarTask(context, converter);
    }

    @Override
    public void setCarData(CarDetails carDetails) {
        // The details must be set before callCarsService, because the task reads them when it
        // runs.
        task.setCarDetails(carDetails);
    }

    @Override
    public void callCarsService() {
        // After clear, task is null and the call does nothing.
        if(task != null)
            task.run();
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.listener = listener;
        // Registers this object as the callback for this task only, so results of other tasks are
        // not delivered here.
        if (taskManager != null)
            taskManager.registerCallback(task, this);

    }

    @Override
    public void unregisterListener() {
        this.listener = null;

        if(taskManager != null)
            taskManager.unregisterCallback(task, this);
    }

    @Override
    public void clear() {
        // The callback registered with the task manager is removed first, then the references
        // are dropped.
        unregisterListener();
        converter = null;
        car = null;
        taskManager = null;
        task = null;

    }

    @Override
    public void onResult(CarDetails result) {
        car = result;
    }

    @Override
    public void cancel() {
        // Asks the task manager to stop this task; taskManager is dereferenced directly here, so
        // this must run before clear.
        taskManager.cancelRequest(task);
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

    private void notifyListenerSuccess(){
        // The listener is optional: with none registered, the stored car stays in the field and no
        // one is told.
        if(listener != null)
            listener.onCarUpdateSuccess(car);
    }

    private void notifyListenerError(Throwable e){
        if(listener != null)
            listener.onCarUpdateError(e);
    }
}
