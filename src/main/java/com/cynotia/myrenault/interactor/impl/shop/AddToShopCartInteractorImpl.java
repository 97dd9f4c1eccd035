/*
 * Adds an item to the shop cart by running an AddToShopCartTask and reports the resulting
 * ShopCart, or an error, to one registered listener. The TaskManager comes from the
 * GenericApplication behind the given context, and the task is built with a ShopCartConverter. The
 * expected order is addParameters, registerListener, then addToShopCart. The TaskManager then
 * calls onResult, which keeps the cart in a field, and onSuccess, which forwards that field.
 */
package com.cynotia.myrenault.interactor.impl.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.shopcart.AddToShopCartTask;
import com.cynotia.myrenault.interactor.shop.AddToShopCartInteractor;
import com.cynotia.myrenault.model.converter.shop.ShopCartConverter;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class AddToShopCartInteractorImpl implements AddToShopCartInteractor, TaskCallback<ShopCart> {

	private static final Class<?> TAG = AddToShopCartInteractorImpl.class;
	
	private OnAddToShopCartListener listener = null;
	private TaskManager taskManager = null;
	private ShopCart shopCart = null;
	private AddToShopCartTask task = null;
	
	public AddToShopCartInteractorImpl(Context context) {
		taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		task = new AddToShopCartTask(new ShopCartConverter());
	}

	@Override
	public void addParameters(Context context, ShopCartParam param) {
		// task is not null-checked here, so this must not be called after clear.
		task.setParameters(param);
	}

	@Override
	public void addToShopCart() {
		if (task != null)
			task.run();
		
	}

	@Override
	public void registerListener(OnAddToShopCartListener listener) {
		this.listener = listener;
		// Binds this object to the current task, so results of the task only reach the listener
		// after this call.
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
		Logger.d(TAG, "onResult");
		// Kept until onSuccess; the listener receives null if success arrives without a stored
		// result.
		this.shopCart = shopCart;
	}

	@Override
	public void onSuccess() {
		Logger.d(TAG, "onSuccess");
		notifyListenerSuccess();	
	}

	@Override
	public void onError(Throwable e) {
		Logger.d(TAG, "onError");
		notifyListenerError(e);
		
	}

	private void notifyListenerSuccess() {
		if (listener != null)
			listener.onAddToShopCartSuccess(shopCart);
		
	}

	private void notifyListenerError(Throwable e) {
		if (listener != null)
			listener.onAddToShopCartError(e);
		
	}
	
	@Override
	public void clear() {
		// Runs before the fields are nulled, because unregistering needs both taskManager and
		// task.
		unregisterListener();
		taskManager = null;
		shopCart = null;
		task = null;
		
	}
}
