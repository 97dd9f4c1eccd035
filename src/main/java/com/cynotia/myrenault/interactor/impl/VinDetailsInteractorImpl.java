/*
 * Fetches VIN details through a VinDetailsTask and passes them to an OnServiceListener. The task
 * manager comes from the application, and this object registers as the task's callback. The
 * callback comes in two steps: onResult stores the VinDetails, and onSuccess delivers them.
 * getStatus lets callers ask the task manager how this task is running, and clear unregisters the
 * callback and drops the manager and the task.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.VinDetailsInteractor;
import com.cynotia.myrenault.interactor.request.VinDetailsTask;
import com.cynotia.myrenault.model.converter.VinDetailsConverter;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.VinDetailsParam;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatus;

public class VinDetailsInteractorImpl implements VinDetailsInteractor, TaskCallback<VinDetails> {

    private static final Class<?> TAG = VinDetailsInteractorImpl.class;

    private OnServiceListener listener = null;

    private TaskManager         taskManager = null;
    private VinDetailsTask task = null;
    /**
     * Holds the result between onResult and onSuccess; clear does not reset it.
     */
    private VinDetails vinDetails = null;

    @SuppressWarnings("unchecked")
    public VinDetailsInteractorImpl(Context context){
        this.taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
        // The converter is created here and held only by the task.
        this.task = new VinDetailsTask(new VinDetailsConverter());
    }


    @Override
    public void addParameters(VinDetailsParam vinDetailsParam) {
        // Only stores the parameters; vinDetails() starts the request.
        task.setVinDetailsParam(vinDetailsParam);
    }

    @Override
    public void vinDetails() {
        if(task != null){
            task.run();
        }
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.listener = listener;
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
    public void onResult(VinDetails result) {
        Logger.d(TAG, "onResult");
        this.vinDetails = result;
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

    private void notifyListenerSuccess() {
        if (listener != null){
            listener.onVinDetailsSuccess(vinDetails);
        }
    }

    private void notifyListenerError(Throwable e) {
        if (listener != null){
            // The listener's error method takes an Exception, so the throwable is cast to one; an
            // Error would raise ClassCastException here.
            listener.onVinDetailsError((Exception) e);
        }
    }


    @Override
    public TaskStatus getStatus() {
        // Returns null when there is no manager or task, for example after clear, so callers must
        // treat null as "no status".
        if(taskManager != null && task != null){
            return taskManager.checkExecutionStatus(task);
        }
        return null;
    }

    @Override
    public void clear() {
        // Unregistering must come before the fields are set to null, since it uses both of them.
        unregisterListener();
        taskManager = null;
        task = null;
    }
}
