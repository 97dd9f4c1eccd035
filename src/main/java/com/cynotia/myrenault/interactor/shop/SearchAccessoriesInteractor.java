/*
 * Declares the accessory search contract, which mirrors the catalogue load. Callers set a
 * TaskManager, a SearchAccessoriesTask and a converter from the SearchAccessoriesWs web model to
 * the SearchAccessories UI model. They then pass a SearchAccessoriesParam with a Context through
 * addParameters and call searchAccessories. Results and failures reach the registered
 * OnServiceListener, and setters return the interactor for chaining.
 */
package com.cynotia.myrenault.interactor.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.SearchAccessoriesTask;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.shop.SearchAccessories;
import com.cynotia.myrenault.model.webservice.domain.SearchAccessoriesParam;
import com.cynotia.myrenault.model.webservice.domain.shop.SearchAccessoriesWs;
import com.cynotia.taskmanager.TaskManager;

public interface SearchAccessoriesInteractor {

    void searchAccessories();

    SearchAccessories getSearchAccessories();

    SearchAccessoriesInteractor setSearchAccessories(SearchAccessories searchAccessories);

    SearchAccessoriesTask getTask();

    SearchAccessoriesInteractor setTask(SearchAccessoriesTask task);

    void registerListener(OnServiceListener listener);

    void unregisterListener();

    UiConverter<SearchAccessories, SearchAccessoriesWs> getConverter();

    SearchAccessoriesInteractor setConverter(UiConverter<SearchAccessories, SearchAccessoriesWs> converter);

    SearchAccessoriesInteractor setTaskManager(TaskManager taskManager);

    TaskManager getTaskManager();

    void addParameters(Context context, SearchAccessoriesParam searchAccessoriesParam);

    void onResult(SearchAccessories UI);

    void clear();

    /**
     * Its method names differ from those in AccessoriesInteractor.OnServiceListener, so one class
     * can implement both listeners without a clash.
     */
    interface OnServiceListener {

        void onSearchAccessoriesSuccess(SearchAccessories UI);

        void onSearchAccessoriesError(Throwable error);

    }


}
