/*
 * Loads the whole shop cart through a LoadShopCartTask and gives the converted ShopCart to one
 * registered listener. The TaskManager comes from the GenericApplication behind the context, and
 * the task converts with a ShopCartConverter. Callers pass a ShopCartParam, register a listener so
 * this object becomes the task's callback, then call loadAll. onResult keeps the cart in a field
 * that onSuccess forwards, and clear unregisters and then releases every reference.
 */
package com.cynotia.myrenault.interactor.impl.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.shopcart.LoadShopCartTask;
import com.cynotia.myrenault.interactor.shop.LoadShopCartInteractor;
import com.cynotia.myrenault.model.converter.shop.ShopCartConverter;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class LoadShopCartInteractorImpl implements LoadShopCartInteractor, TaskCallback<ShopCart>{

	private static final Class<?> LOG_TAG = LoadShopCartInteractorImpl.class;
	
	private OnLoadShopCartListener listener = null;
	private TaskManager taskManager = null;
	private ShopCart shopCart = null;
	private LoadShopCartTask task = null;
	
	public LoadShopCartInteractorImpl(Context context) {
		taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		task = new LoadShopCartTask(new ShopCartConverter());
	}

	@Override
	public void addParameters(Context context, ShopCartParam param) {
		// The context is ignored; task is not null-checked, so this throws NullPointerException
		// after clear.
		task.setParameters(param);
	}

	@Override
	public void loadAll() {
		if (task != null)
			task.run();
	}

	@Override
	public void registerListener(OnLoadShopCartListener listener) {
		this.listener = listener;
		// Binds to the task held at this moment, so the task and the manager must be in place
		// before registering.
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
	public void onResult(ShopCart shopCart) {
		Logger.d(LOG_TAG, "onResult");
		// The listener sees this value only when onSuccess runs; if none was stored, it receives
		// null.
		this.shopCart= shopCart;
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
			listener.onLoadShopCartSuccess(shopCart);
	}
	
	private void notifyListenerError(Throwable e) {
		if (listener != null)
			listener.onLoadShopCartError(e);
	}

	@Override
	public void clear() {
		// Unregistering must come before the nulling below, since it reads taskManager and task.
		unregisterListener();
		taskManager = null;
		shopCart = null;
		task = null;		
	}

}
