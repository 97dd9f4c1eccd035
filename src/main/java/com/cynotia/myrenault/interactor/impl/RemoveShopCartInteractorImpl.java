/*
 * Removes an item from the shop cart through RemoveFromShopCartTask and hands the resulting
 * ShopCart to one listener. addParameters passes the ShopCartParam to the task and remove runs it.
 * The task manager then delivers the updated cart to onResult, where it is kept. onSuccess sends
 * that cart to onRemoveSuccess, and onError sends the failure to onRemoveError.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.RemoveShopCartInteractor;
import com.cynotia.myrenault.interactor.request.shopcart.RemoveFromShopCartTask;
import com.cynotia.myrenault.model.converter.shop.ShopCartConverter;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class RemoveShopCartInteractorImpl implements RemoveShopCartInteractor, TaskCallback<ShopCart>
{
	
	private static final Class<?> TAG = RemoveShopCartInteractorImpl.class;

	private OnRemoveShopCartListener listener = null;
	private TaskManager taskManager = null;
	/**
	 * Filled by onResult and read by notifyListenerSuccess; it is null until a result arrives, and
	 * again after clear.
	 */
	private ShopCart shopCart = null;
	private RemoveFromShopCartTask task = null;

	public RemoveShopCartInteractorImpl(Context context)
	{
		taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
		task = new RemoveFromShopCartTask(new ShopCartConverter());
	}

	@Override
	public void addParameters(Context context, ShopCartParam shopCart)
	{
		// The task is used without a null check, so this must precede clear.
		this.task.setParameters(shopCart);

	}

	@Override
	public void remove()
	{
		if (task != null)
		{
			task.run();
		}
	}

	@Override
	public void registerListener(OnRemoveShopCartListener listener)
	{
		this.listener = listener;
		if (taskManager != null)
		{
			taskManager.registerCallback(task, this);
		}
	}

	@Override
	public void unregisterListener()
	{
		this.listener = null;
		if (taskManager != null)
		{
			taskManager.unregisterCallback(task, this);
		}

	}

	@Override
	public void onResult(ShopCart result)
	{
		Logger.d(TAG, "onResult");
		this.shopCart = result;
	}

	@Override
	public void onSuccess()
	{
		Logger.d(TAG, "onSuccess");
		notifyListenerSuccess();
	}

	@Override
	public void onError(Throwable e)
	{
		Logger.d(TAG, "onError");
		notifyListenerError(e);
	}

	private void notifyListenerSuccess()
	{
		if (listener != null)
		{
			listener.onRemoveSuccess(shopCart);
		}
	}

	private void notifyListenerError(Throwable e)
	{
		if (listener != null)
		{
			listener.onRemoveError(e);
		}
	}

	@Override
	public void clear()
	{
		// Unregistering comes first because it needs the task manager and task that the following
		// lines set to null.
		unregisterListener();
		taskManager = null;
		shopCart = null;
		task = null;
	}
}
