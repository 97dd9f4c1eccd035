/*
 * Updates a car's mileage through an UpdateMileageTask and reports the result to an
 * UpdateMileageInteractorListener. Unlike the other interactors here, it gets the task manager
 * from the Context given to each register or unregister call, instead of keeping one. The returned
 * CarDetails is forwarded as soon as onResult arrives, so onSuccess has nothing left to do.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.UpdateMileageInteractor;
import com.cynotia.myrenault.interactor.request.UpdateMileageTask;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class UpdateMileageInteractorImpl implements UpdateMileageInteractor, TaskCallback<CarDetails> {

    public static final Class<?> TAG = UpdateCarInteractorImpl.class;
    private UpdateMileageTask task;
    private UpdateMileageInteractorListener listener;
    public UpdateMileageInteractorImpl(Context context) {
        task = new UpdateMileageTask(context);
    }

    @Override
    public void updateMileage(Long carProfileId, Long mileage) {
        // The parameters are set just before the run, so each call sends its own profile id and
        // mileage.
        task.setParameters(carProfileId,mileage);
        task.run();
    }

    @Override
    public void registerListener(Context context, UpdateMileageInteractorListener listener) {
        // The callback is registered before the listener is stored, using the task manager from
        // the given context.
        TaskManager.from(context).registerCallback(task, this);
        this.listener = listener;
    }

    @Override
    public void unregisterListener(Context context) {
        TaskManager.from(context).unregisterCallback(task, this);
        this.listener = null;
    }

    @Override
    public void onResult(CarDetails result) {
        // The result goes to the listener right away instead of being stored, which is why
        // onSuccess is empty.
        if(listener != null)
            listener.onUpdateMileageSuccess(result);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Throwable e) {
        if(listener != null)
            listener.onUpdateMileageError(e);
    }
    
}
