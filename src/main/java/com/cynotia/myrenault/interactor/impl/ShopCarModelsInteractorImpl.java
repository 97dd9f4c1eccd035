/*
 * Loads car models for a shop through a ShopCarModelsTask and reports them to one
 * OnServiceListener. The task manager comes from the application, and this object registers itself
 * with it as the task's callback. The callback comes in two steps: onResult keeps the converted
 * ShopCarModels in a field, then onSuccess passes that field to the listener, while onError passes
 * the throwable on at once. The expected order is addParameters, registerListener, loadCarModels,
 * then unregisterListener or clear once the screen is done.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.ShopCarModelsInteractor;
import com.cynotia.myrenault.interactor.request.ShopCarModelsTask;
import com.cynotia.myrenault.model.converter.ShopCarModelConverter;
import com.cynotia.myrenault.model.converter.ShopCarModelsConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.ShopCarModels;
import com.cynotia.myrenault.model.webservice.domain.ShopCarModelsParam;
import com.cynotia.myrenault.model.webservice.domain.ShopCarModelsWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

/**
 * Acts both as the interactor that callers use and as the TaskCallback the task manager reports
 * to, so the result and the listener are kept in one place.
 */
public class ShopCarModelsInteractorImpl implements ShopCarModelsInteractor, TaskCallback<ShopCarModels> {
    private static final Class<?> TAG = ShopCarModelsInteractorImpl.class;

    private OnServiceListener listener = null;
    private TaskManager         taskManager = null;
    /**
     * Holds the last result from onResult until onSuccess hands it to the listener; it stays set
     * between loads until clear or setShopCarModels.
     */
    private ShopCarModels shopCarModels = null;
    private ShopCarModelsTask task = null;

    private UiConverter<ShopCarModels, ShopCarModelsWs> converter = null;

    @SuppressWarnings("unchecked")
    public ShopCarModelsInteractorImpl(Context context) {
        // The application context is cast to GenericApplication, so the app's Application class
        // must extend it, or this line throws ClassCastException.
        this.taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
        this.converter = new ShopCarModelsConverter(context, new ShopCarModelConverter(context));
        // The task gets the same converter instance that is kept in the field, which lets
        // setConverter keep the two in step.
        this.task = new ShopCarModelsTask(this.converter);
    }

    @Override
    public void addParameters(Context context, ShopCarModelsParam shopCarModelsParam) {
        // Only stores the parameters on the task; nothing runs until loadCarModels.
        task.setParameters(shopCarModelsParam);
    }

    @Override
    public void loadCarModels() {
        // After clear the task is null, so a load request is ignored instead of failing.
        if(task != null){
            task.run();
        }
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.listener = listener;
        // The callback is tied to the current task object, so it has to be registered again if
        // setTask puts in a different task.
        if (taskManager != null)
            taskManager.registerCallback(task, this);
    }

    @Override
    public void unregisterListener() {
        this.listener = null;
        if (taskManager != null)
            taskManager.unregisterCallback(task, this);
    }

    @Override
    public void onResult(ShopCarModels result) {
        Logger.d(TAG, "onResult");
        shopCarModels = result;
    }

    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess");
        // The listener receives whatever onResult stored, which is null if no result came before
        // success.
        notifyListenerSuccess();

    }

    @Override
    public void onError(Throwable e) {
        Logger.d(TAG, "onError");
        notifyListenerError(e);

    }

    private void notifyListenerSuccess() {
        if (listener != null){
            listener.onCarModelsSuccess(shopCarModels);
        }
    }

    private void notifyListenerError(Throwable e) {
        if (listener != null){
            listener.onCarModelsError(e);
        }
    }

    @Override
    public void clear() {
        // Unregistering comes first because it needs taskManager and task, which the following
        // lines set to null.
        unregisterListener();
        taskManager = null;
        shopCarModels = null;
        task = null;
        converter = null;
    }


    // Getters and Setters

    @Override
    public UiConverter<ShopCarModels, ShopCarModelsWs> getConverter() {
        return converter;
    }

    @Override
    public ShopCarModelsInteractor setConverter(UiConverter<ShopCarModels, ShopCarModelsWs> converter) {
        this.converter = converter;
        // The task's converter is replaced along with the field, so later runs convert with the
        // new one; task must not be null here.
        this.task.setConverter(converter);
        return this;
    }

    @Override
    public ShopCarModelsTask getTask() {
        return task;
    }

    @Override
    public ShopCarModelsInteractor setTask(ShopCarModelsTask task) {
        // Only the reference changes: a callback registered earlier stays on the previous task
        // until it is unregistered.
        this.task = task;
        return this;
    }

    @Override
    public TaskManager getTaskManager() {
        return taskManager;
    }

    @Override
    public ShopCarModelsInteractorImpl setTaskManager(TaskManager taskManager) {
        this.taskManager = taskManager;
        return this;
    }

    @Override
    public ShopCarModels getShopCarModels() {
        return shopCarModels;
    }

    @Override
    public ShopCarModelsInteractorImpl setShopCarModels(ShopCarModels shopCarModels) {
        this.shopCarModels = shopCarModels;
        return this;
    }
}
