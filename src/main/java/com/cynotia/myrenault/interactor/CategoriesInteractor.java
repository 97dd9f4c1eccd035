/*
 * Contract for loading categories through a task run by a TaskManager, using a replaceable
 * UiConverter between CategoriesWs and the UI Categories. The setters return the interactor, so
 * the task manager, converter, task and categories can be set in one chain. addParameters takes a
 * Context and a CategoriesParam, loadCategories starts the load, onResult receives the Categories,
 * and the listener gets them or an error.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.CategoriesTask;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.Categories;
import com.cynotia.myrenault.model.webservice.domain.CategoriesParam;
import com.cynotia.myrenault.model.webservice.domain.CategoriesWs;
import com.cynotia.taskmanager.TaskManager;

public interface CategoriesInteractor {
	Categories getCategories();

	TaskManager getTaskManager();

	CategoriesInteractor setTaskManager(TaskManager taskManager);

	void addParameters(Context context, CategoriesParam categoriesParam);

	void loadCategories();

	UiConverter<Categories, CategoriesWs> getConverter();

	CategoriesInteractor setConverter(UiConverter<Categories, CategoriesWs> converter);

	CategoriesInteractor setTask(CategoriesTask task);

	CategoriesTask getTask();

	void registerListener(OnServiceListener carsServiceListener);

	void unregisterListener();

	void onResult(Categories results);

	CategoriesInteractor setCategories(Categories categories);

	void clear();

	interface OnServiceListener {
		void onCategoriesError(Throwable throwable);

		void onCategoriesSuccess(Categories carList);
	}
}
