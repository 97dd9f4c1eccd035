/*
 * Loads car service categories by running one task and relaying its outcome to a registered
 * listener. The task's data arrives through onResult and is held in a field until onSuccess passes
 * it on. A listener must therefore be registered through the context's TaskManager before
 * loadCarServices runs, or the outcome reaches no one. Errors go straight to the listener with no
 * stored state.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.LoadCarServicesInteractor;
import com.cynotia.myrenault.interactor.request.LoadCarServicesTask;
import com.cynotia.myrenault.model.webservice.domain.CategoryCarService;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoadCarServicesInteractorImpl implements LoadCarServicesInteractor,
        TaskCallback<List<CategoryCarService>> {

    /**
     * One task instance per interactor, so the object registered with the TaskManager is the same
     * one that loadCarServices runs.
     */
    private LoadCarServicesTask task = new LoadCarServicesTask();
    private OnServiceListener callback;
    /**
     * Holds the latest list between onResult and onSuccess, and stays null until a result arrives.
     */
    private List<CategoryCarService> result = null;

    @Override
    public void registerListener(Context context, OnServiceListener listener) {
        TaskManager.from(context).registerCallback(task, this);
        this.callback = listener;
    }

    @Override
    public void unregisterListener(Context context) {
        TaskManager.from(context).unregisterCallback(task, this);
        this.callback = null;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onResult(List<CategoryCarService> result) {
        this.result = result;
    }

    @Override
    public void onSuccess() {
        if (callback != null){
            // The list is cast to ArrayList to match the listener's parameter type; a null result
            // is passed on as null.
            callback.onCarsServicesLoadedSuccess((ArrayList<CategoryCarService>) result);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null){
            callback.onCarsServicesLoadedError(e);
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public void loadCarServices(Map<String, String> params) {
        // Params are set on the shared task before run, so this load uses them.
        task.setParams(params);
        task.run();
    }
}
