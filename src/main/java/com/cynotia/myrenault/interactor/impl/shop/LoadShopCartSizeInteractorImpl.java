/*
 * Loads only the shop cart's size through a LoadShopCartSizeTask and reports the ShopCartSize, or
 * an error, to one registered listener. The task converts its result with a ShopCartSizeConverter,
 * and the TaskManager is obtained from the GenericApplication behind the context. The call order
 * is addParameters, registerListener, then loadSize. onResult stores the size and onSuccess
 * forwards that stored value, while onError forwards the throwable directly.
 */
package com.cynotia.myrenault.interactor.impl.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.shopcart.LoadShopCartSizeTask;
import com.cynotia.myrenault.interactor.shop.LoadShopCartSizeInteractor;
import com.cynotia.myrenault.model.converter.shop.ShopCartSizeConverter;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.model.ui.shop.ShopCartSize;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class LoadShopCartSizeInteractorImpl implements LoadShopCartSizeInteractor, TaskCallback<ShopCartSize> {

	private static final Class<?> LOG_TAG = LoadShopCartSizeInteractorImpl.class;
	
	private OnLoadShopCartSizeListener listener = null;
	private TaskManager taskManager = null;
	private ShopCartSize shopCartSize = null;
	private LoadShopCartSizeTask task = null;

	public LoadShopCartSizeInteractorImpl(Context context) {
		taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		task = new LoadShopCartSizeTask(new ShopCartSizeConverter());
	}

	@Override
	public void addParameters(Context context, ShopCartParam param) {
		// Throws NullPointerException if called after clear, since task is used without a check.
		task.setParameters(param);
	}

	@Override
	public void loadSize() {
		// A call after clear is ignored.
		if (task != null)
			task.run();
	}

	@Override
	public void registerListener(OnLoadShopCartSizeListener listener) {
		this.listener = listener;
		// Without this registration the task's results never reach onResult, onSuccess or onError
		// here.
		if (taskManager != null)
			taskManager.registerCallback(task, this);
	}

	@Override
	public void unregisterListener() {
		listener = null;
		if (taskManager != null)
			taskManager.unregisterCallback(task, this);
	}

	@Override
	public void onResult(ShopCartSize shopCartSize) {
		Logger.d(LOG_TAG, "onResult");
		// Held until onSuccess; a success without a preceding result delivers null.
		this.shopCartSize = shopCartSize;
	}

	@Override
	public void onSuccess() {
		Logger.d(LOG_TAG, "onSuccess");
		notifyListenerSuccess();
	}

	@Override
	public void onError(Throwable e) {
		Logger.d(LOG_TAG, "onError");
		notifyListenerError(e);
	}

	private void notifyListenerSuccess() {
		if (listener != null)
			listener.onLoadShopCartSizeSuccess(shopCartSize);
	}

	private void notifyListenerError(Throwable e) {
		if (listener != null)
			listener.onLoadShopCartSizeError(e);
	}

	@Override
	public void clear() {
		// Done before nulling taskManager and task, which unregisterListener needs.
		unregisterListener();
		taskManager = null;
		shopCartSize = null;
		task = null;
	}

}
