/*
 * Declares the contract for loading the accessory catalogue. Callers supply a TaskManager, an
 * AccessoriesTask, a converter from the AccessoriesWs web model to the Accessories UI model, and
 * parameters with a Context. They then call loadAccessories and get the outcome through a
 * registered OnServiceListener. Setters return the interactor so configuration can be chained.
 */
package com.cynotia.myrenault.interactor.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.AccessoriesTask;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.shop.Accessories;
import com.cynotia.myrenault.model.webservice.domain.AccessoriesParam;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoriesWs;
import com.cynotia.taskmanager.TaskManager;

public interface AccessoriesInteractor {

    void loadAccessories();

    AccessoriesInteractor setConverter(UiConverter<Accessories, AccessoriesWs> converter);

    AccessoriesInteractor setTaskManager(TaskManager taskManager);

    TaskManager getTaskManager();

    AccessoriesTask getTask();

    AccessoriesInteractor setTask(AccessoriesTask task);

    Accessories getAccessories();

    AccessoriesInteractor setAccessories(Accessories accessories);

    void registerListener(AccessoriesInteractor.OnServiceListener listener);

    void unregisterListener();

    UiConverter<Accessories, AccessoriesWs> getConverter();

    void addParameters(Context context, AccessoriesParam accessoriesParam);

    void onResult(Accessories accessoriesUI);

    void clear();

    /**
     * Receives either the converted Accessories model or the failure of a load.
     */
    interface OnServiceListener {
        void onAccessoriesSuccess(Accessories UI);
        void onAccessoriesError(Throwable error);
    }


}
