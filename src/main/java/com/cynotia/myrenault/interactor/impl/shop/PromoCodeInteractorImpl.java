/*
 * Applies a promo code to the shop cart through an AddPromoCodeCartTask and gives the updated
 * ShopCart, or an error, to one registered listener. The TaskManager is read from the
 * GenericApplication behind the context, and the task converts with a ShopCartConverter. Callers
 * pass a ShopCartParam, register a listener to bind this object as the task's callback, then call
 * applyPromoCode. onResult stores the cart and onSuccess forwards it. The setters for the task,
 * the manager and the cart return this, so they can be chained.
 */
package com.cynotia.myrenault.interactor.impl.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.shopcart.AddPromoCodeCartTask;
import com.cynotia.myrenault.interactor.shop.PromoCodeCartInteractor;
import com.cynotia.myrenault.model.converter.shop.ShopCartConverter;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class PromoCodeInteractorImpl implements PromoCodeCartInteractor, TaskCallback<ShopCart> {

	private static final Class<?> TAG = PromoCodeInteractorImpl.class;

	private OnPromoCodeListener listener = null;
	private TaskManager taskManager = null;
	private ShopCart shopCart = null;
	private AddPromoCodeCartTask task = null;

	public PromoCodeInteractorImpl(Context context) {
		taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		task = new AddPromoCodeCartTask(new ShopCartConverter());
	}

	@Override
	public void addParameters(Context context, ShopCartParam param) {
		// The context is unused; calling this after clear throws NullPointerException because task
		// is null.
		task.setParameters(param);
	}

	@Override
	public void applyPromoCode() {
		if (task != null)
			task.run();

	}

	@Override
	public void registerListener(OnPromoCodeListener listener) {
		this.listener = listener;

		if (taskManager != null) {
			taskManager.registerCallback(task, this);
		}
	}

	@Override
	public void unregisterListener() {
		listener = null;

		if (taskManager != null) {
			taskManager.unregisterCallback(task, this);
		}
	}

	@Override
	public void onResult(ShopCart shopCart) {
		Logger.d(TAG, "onResult");
		// Kept for onSuccess to forward; if no result was stored, the listener receives null.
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
		if (listener != null) {
			listener.onApplyPromoCodeSuccess(shopCart);
		}
	}

	private void notifyListenerError(Throwable e) {
		if (listener != null) {
			listener.onApplyPromoCodeError(e);
		}
	}

	@Override
	public void clear() {
		// Must run before the fields are nulled, because it unregisters using the current
		// taskManager and task.
		unregisterListener();
		taskManager = null;
		shopCart = null;
		task = null;
	}

	@Override
	public AddPromoCodeCartTask getTask() {
		return task;
	}

	@Override
	public PromoCodeCartInteractor setTask(AddPromoCodeCartTask task) {
		// A task swapped in after registerListener is not bound to this callback, because
		// registration was made against the previous task.
		this.task = task;
		return this;
	}

	@Override
	public TaskManager getTaskManager() {
		return taskManager;
	}

	@Override
	public PromoCodeCartInteractor setTaskManager(TaskManager taskManager) {
		this.taskManager = taskManager;
		return this;
	}

	@Override
	public ShopCart getShopCart() {
		return shopCart;
	}

	@Override
	public PromoCodeCartInteractor setShopCart(ShopCart shopCart) {
		// Overwrites the cart that onSuccess would forward, so a later success without a new
		// onResult sends this value.
		this.shopCart = shopCart;
		return this;
	}

}
