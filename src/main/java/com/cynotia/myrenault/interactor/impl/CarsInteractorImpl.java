/*
 * Loads the list of cars through a CarsTask that converts the response with a CarDetailsConverter,
 * and relays the result to one listener. The task manager first hands the list to onResult, which
 * stores it, then onSuccess passes the stored list to the listener. Errors go straight through
 * onError. Callbacks are registered with the manager against the task instance, so
 * registerListener should come before loadCars. After clear, loadCars does nothing because the
 * task is gone.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.CarsInteractor;
import com.cynotia.myrenault.interactor.request.CarsTask;
import com.cynotia.myrenault.model.converter.CarDetailsConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.List;

public class CarsInteractorImpl implements CarsInteractor, TaskCallback<List<CarDetails>> {

    private static final Class<?> TAG = CarsInteractorImpl.class;

    private TaskManager taskManager;
    /**
     * Holds the result between onResult and onSuccess; if onSuccess came without a prior onResult
     * the listener would receive null or a stale list.
     */
    private List<CarDetails> carList;
    private OnServiceListener listener = null;


    private CarDetailsConverter converter;
    private CarsTask task;

    public CarsInteractorImpl(Context context) {
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        converter = new CarDetailsConverter(context);
        // The converter is given to the task, which applies it to the service response.
        task = new CarsTask(converter);
    }

    @Override
    public void loadCars() {
        Logger.d(TAG, "loadCars");
        if (task != null) {
            task.run();
        }
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        Logger.d(TAG, "registerListener");
        this.listener = listener;
        // Registration is keyed on the current task instance.
        if (taskManager != null)
            taskManager.registerCallback(task, this);
    }

    @Override
    public void unregisterListener() {
        Logger.d(TAG, "unregisterListener");
        this.listener = null;
        if (taskManager != null)
            taskManager.unregisterCallback(task, this);
    }

    @Override
    public void onResult(List<CarDetails> result) {
        Logger.d(TAG, "onResult");
        carList = result;
    }

    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess");
        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable restError) {
        Logger.d(TAG, "onError");
        notifyListenerError(restError);
    }

    private void notifyListenerSuccess() {
        if (listener != null) {
            listener.onCarsSuccess(carList);
        }
    }

    private void notifyListenerError(Throwable restError) {
        if (listener != null) {
            listener.onCarsError(restError);
        }
    }

    @Override
    public void clear() {
        // Removes the manager callback directly instead of through unregisterListener, then drops
        // every reference, so later calls find null fields.
        if (taskManager != null)
            taskManager.unregisterCallback(task, this);
        listener = null;
        converter = null;
        carList = null;
        taskManager = null;
        carList = null;
        task = null;
    }

    @Override
    public void cancel() {
		// Listeners are detached before the manager cancels the task.
		unregisterListener();
        if(taskManager != null) {
            taskManager.cancelRequest(task);
        }
    }
}
