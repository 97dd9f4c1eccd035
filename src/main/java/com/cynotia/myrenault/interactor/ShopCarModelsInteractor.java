/*
 * Contract for loading shop car models. Input comes through addParameters with a Context and a
 * ShopCarModelsParam, separately from the loadCarModels trigger, and the ShopCarModels result
 * reaches the listener. Its collaborators are also exposed through getters and setters: the
 * TaskManager, the ShopCarModelsTask, a UiConverter typed on ShopCarModels and ShopCarModelsWs,
 * and the held ShopCarModels.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.ShopCarModelsTask;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.ShopCarModels;
import com.cynotia.myrenault.model.webservice.domain.ShopCarModelsParam;
import com.cynotia.myrenault.model.webservice.domain.ShopCarModelsWs;
import com.cynotia.taskmanager.TaskManager;

public interface ShopCarModelsInteractor {

    void addParameters(final Context context, final ShopCarModelsParam param);

    void loadCarModels();

    void clear();

    void registerListener(OnServiceListener onServiceListener);

    void unregisterListener();

    void onResult(ShopCarModels result);

    ShopCarModels getShopCarModels();

    /**
     * Each setter is typed to return ShopCarModelsInteractor, so calls can be chained, for example
     * setTaskManager(m).setTask(t).setConverter(c).
     */
    ShopCarModelsInteractor setShopCarModels(ShopCarModels shopCarModels);

    TaskManager getTaskManager();

    ShopCarModelsInteractor setTaskManager(TaskManager taskManager);

    UiConverter<ShopCarModels, ShopCarModelsWs> getConverter();

    ShopCarModelsInteractor setConverter(UiConverter<ShopCarModels, ShopCarModelsWs> converter);

    ShopCarModelsTask getTask();

    ShopCarModelsInteractor setTask(ShopCarModelsTask task);

    interface OnServiceListener {

        void onCarModelsSuccess(ShopCarModels result);

        void onCarModelsError(Throwable throwable);

    }

}
