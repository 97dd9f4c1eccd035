/*
 * Places an order by sending a CheckoutModel through a PlaceOrderTask and tells one listener
 * whether the order succeeded. The context constructor takes the TaskManager from the
 * GenericApplication, and a second constructor accepts the listener, the manager and the task
 * directly, so they can be supplied from outside. The task hands back no result payload that is
 * used: onResult ignores its argument, and the listener gets only a success or an error signal.
 */
package com.cynotia.myrenault.interactor.impl.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.PlaceOrderTask;
import com.cynotia.myrenault.interactor.shop.PlaceOrderInteractor;
import com.cynotia.myrenault.model.ui.CheckoutModel;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class PlaceOrderInteractorImpl implements PlaceOrderInteractor, TaskCallback{

	private static final String TAG = "PlaceOrderInteractorImp";
	
	private OnPlaceOrderListener listener;
	private TaskManager taskManager;
	private PlaceOrderTask task = null;

	public PlaceOrderInteractorImpl(Context context) {
		taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
		task = new PlaceOrderTask();
	}
	
	/**
	 * The listener set here is not registered with the TaskManager; registerListener must still be
	 * called for callbacks to arrive.
	 */
	public PlaceOrderInteractorImpl(OnPlaceOrderListener listener, TaskManager taskManager, PlaceOrderTask task) {
		this.listener = listener;
		this.taskManager = taskManager;
		this.task = task;
	}

	public void setTaskManager(TaskManager taskManager) {
		this.taskManager = taskManager;
	}

	@Override
	public void addParameters(CheckoutModel model) {
		// Does nothing after clear, or when the object was constructed with a null task.
		if (task != null)
			task.setDataToSend(model);
	}

	@Override
	public void callPlaceOrder() {
		if (task != null)
			task.run();
	}

	@Override
	public void registerListener(OnPlaceOrderListener listener) {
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
	public void clear() {
		// Only drops references; after this, callPlaceOrder and cancel do nothing.
		task = null;
		taskManager = null;
		listener = null;
		
	}

	@Override
	public void cancel() {
		if (taskManager != null) {
			taskManager.cancelRequest(task);			
		}
	}

	/**
	 * The raw TaskCallback type makes the result an Object; it is ignored because success is
	 * reported without data.
	 */
	@Override
	public void onResult(Object result) {
		
	}

	@Override
	public void onSuccess() {
		 notiyListenerSuccess();
	}
	
	@Override
	public void onError(Throwable e) {
		notifyListenerError(e);
	}


	private void notifyListenerError(Throwable e) {
		if (listener != null)
			listener.onPlaceOrderError(e);
	}

	private void notiyListenerSuccess() {
		if (listener != null)
			listener.onPlaceOrderSuccess();
	}
}
