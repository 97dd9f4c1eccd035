/*
 * Loads categories through a CategoriesTask configured by a CategoriesParam. The response is
 * converted with a CategoriesConverter built on a CategoryConverter, then stored by onResult and
 * delivered to the listener by onSuccess. The expected order is addParameters, registerListener,
 * then loadCategories. Getters and fluent setters expose the task, converter, task manager and
 * stored categories; each setter returns this so calls can be chained.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.CategoriesInteractor;
import com.cynotia.myrenault.interactor.request.CategoriesTask;
import com.cynotia.myrenault.model.converter.CategoriesConverter;
import com.cynotia.myrenault.model.converter.CategoryConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.Categories;
import com.cynotia.myrenault.model.webservice.domain.CategoriesParam;
import com.cynotia.myrenault.model.webservice.domain.CategoriesWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class CategoriesInteractorImpl implements CategoriesInteractor, TaskCallback<Categories> {
    private static final Class<?> TAG = CategoriesInteractorImpl.class;

    private TaskManager taskManager = null;
    private Categories categories = null;
    private OnServiceListener listener = null;

    private CategoriesTask task = null;
    private UiConverter<Categories, CategoriesWs> converter = null;

    public CategoriesInteractorImpl(Context context) {
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        converter = new CategoriesConverter(context, new CategoryConverter(context));
        task = new CategoriesTask(converter);
    }

    @Override
    public void addParameters(Context context, CategoriesParam categoriesParam) {
        // Only the parameters reach the task; there is no null check, so after clear this throws
        // NullPointerException.
        task.setParameters(categoriesParam);
    }

    @Override
    public void loadCategories() {
        if (task != null) {
            task.run();
        }
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.listener = listener;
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
    public void onResult(Categories result) {
        Logger.d(TAG, "onResult");
        // Stored until onSuccess, which passes this value to the listener.
        categories = result;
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
            // Delivers whatever categories holds, which is null if no onResult arrived first.
            listener.onCategoriesSuccess(categories);
        }
    }

    private void notifyListenerError(Throwable restError) {
        if (listener != null) {
            listener.onCategoriesError(restError);
        }
    }


    @Override
    public void clear() {
        // Unregistering must come before the manager is nulled, since it uses the manager.
        unregisterListener();
        taskManager = null;
        categories = null;
        task = null;
        converter = null;
    }

    @Override
    public UiConverter<Categories, CategoriesWs> getConverter() {
        return converter;
    }

    @Override
    public CategoriesInteractor setConverter(UiConverter<Categories, CategoriesWs> converter) {
        this.converter = converter;
        // Also pushes the converter into the current task so its next run uses it; with no task,
        // as after clear, this throws NullPointerException.
        this.task.setConverter(converter);
        return this;
    }

    @Override
    public CategoriesTask getTask() {
        return task;
    }

    @Override
    public CategoriesInteractor setTask(CategoriesTask task) {
        // Callback registration is keyed on the task instance, so registerListener has to run
        // again after replacing the task for its results to arrive here.
        this.task = task;
        return this;
    }

    @Override
    public TaskManager getTaskManager() {
        return taskManager;
    }

    @Override
    public CategoriesInteractor setTaskManager(TaskManager taskManager) {
        // Registrations made with the previous manager are not moved over; call registerListener
        // again to register with this one.
        this.taskManager = taskManager;
        return this;
    }

    @Override
    public Categories getCategories() {
        return categories;
    }

    @Override
    public CategoriesInteractor setCategories(Categories categories) {
        // Overwrites the stored result; a later onSuccess without a new onResult would deliver
        // this value.
        this.categories = categories;
        return this;
    }
}
