/*
 * Runs an accessory search as a task and passes its outcome to one registered listener. The
 * constructor builds a converter chain and gives it to a task. addParameters loads the search
 * parameters into that task, and searchAccessories runs it. The task manager calls onResult, which
 * only stores the result, and then onSuccess or onError forward to the listener. clear detaches
 * the listener and drops every reference, so no task is held afterwards.
 */
package com.cynotia.myrenault.interactor.impl.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.SearchAccessoriesTask;
import com.cynotia.myrenault.interactor.shop.SearchAccessoriesInteractor;
import com.cynotia.myrenault.model.converter.AccessoryConverter;
import com.cynotia.myrenault.model.converter.SearchAccessoryConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.shop.SearchAccessories;
import com.cynotia.myrenault.model.webservice.domain.SearchAccessoriesParam;
import com.cynotia.myrenault.model.webservice.domain.shop.SearchAccessoriesWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class SearchAccessoriesInteractorImpl
        implements SearchAccessoriesInteractor, TaskCallback<SearchAccessories> {
    private static final Class<?> TAG = SearchAccessoriesInteractorImpl.class;

    private OnServiceListener listener = null;
    private TaskManager taskManager = null;
    private SearchAccessories accessories = null;
    private SearchAccessoriesTask task = null;
    private UiConverter<SearchAccessories, SearchAccessoriesWs> converter = null;

    public SearchAccessoriesInteractorImpl(Context context) {
        // The application context must be a GenericApplication; any other type makes this cast
        // throw ClassCastException.
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        // AccessoryConverter is wrapped by SearchAccessoryConverter, and this same instance is
        // handed to the task below, so the field and the task start with one shared converter.
        converter = new SearchAccessoryConverter(context, new AccessoryConverter(context));
        task = new SearchAccessoriesTask(converter);
    }

    @Override
    public void addParameters(Context context, SearchAccessoriesParam param) {
        task.setParameters(param);
    }

    @Override
    public void searchAccessories() {
        // The null check covers the state after clear or setTask(null), where the search is
        // skipped silently.
        if (task != null) {
            task.run();
        }
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        this.listener = listener;
        if (taskManager != null) {
            // This object, not the caller's listener, is registered for the task held at this
            // moment; results reach the listener only through the notify methods.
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
    public void onResult(SearchAccessories accessories) {
        Logger.d(TAG, "onResult");
        // Only stores the result; the listener receives it when onSuccess follows.
        this.accessories = accessories;
    }

    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess");
        // Sends whatever onResult or setSearchAccessories last stored, which is null if nothing
        // was stored.
        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable e) {
        Logger.d(TAG, "onError");
        notifyListenerError(e);
    }

    private void notifyListenerSuccess() {
        if (listener != null) {
            listener.onSearchAccessoriesSuccess(accessories);
        }
    }

    private void notifyListenerError(Throwable e) {
        if (listener != null) {
            listener.onSearchAccessoriesError(e);
        }
    }

    @Override
    public void clear() {
        // Unregistering must come first because it uses the task manager and task that the
        // following lines set to null.
        unregisterListener();
        taskManager = null;
        this.accessories = null;
        this.task = null;
        converter = null;
    }

    @Override
    public UiConverter<SearchAccessories, SearchAccessoriesWs> getConverter() {
        return converter;
    }

    @Override
    public SearchAccessoriesInteractor setConverter(
            UiConverter<SearchAccessories, SearchAccessoriesWs> converter) {
        this.converter = converter;
        // Also handing the converter to the task keeps the task converting with the same instance
        // that getConverter returns.
        task.setConverter(converter);
        return this;
    }

    @Override
    public SearchAccessoriesTask getTask() {
        return task;
    }

    @Override
    public SearchAccessoriesInteractor setTask(SearchAccessoriesTask task) {
        this.task = task;
        return this;
    }

    @Override
    public TaskManager getTaskManager() {
        return taskManager;
    }

    @Override
    public SearchAccessoriesInteractor setTaskManager(TaskManager taskManager) {
        this.taskManager = taskManager;
        return this;
    }

    @Override
    public SearchAccessories getSearchAccessories() {
        return accessories;
    }

    @Override
    public SearchAccessoriesInteractorImpl setSearchAccessories(
            SearchAccessories searchAccessories) {
        this.accessories = searchAccessories;
        return this;
    }
}
