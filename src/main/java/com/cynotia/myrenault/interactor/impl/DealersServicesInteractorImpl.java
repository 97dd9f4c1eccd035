/*
 * Fetches the dealer services for a region as a list of RenaultDealerListViewModel items, using a
 * DealerServicesTask, and reports them to one OnServiceListener. The constructor pulls the task
 * manager from the application and creates the task. addParameters sets the region,
 * callDealersServices runs the task, and registerListener both stores the listener and registers
 * this object as the task's callback with the manager. onResult keeps the list in
 * mDealersServices, and onSuccess forwards that kept list, so the result must be delivered before
 * the success signal. clear unregisters first and then nulls the manager, the list and the task.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.material_ui.dialogs.RenaultDealerListAdapter;
import com.cynotia.myrenault.interactor.DealersServicesInteractor;
import com.cynotia.myrenault.interactor.request.DealerServicesTask;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.List;

/**
 * <br>{@link DealersServicesInteractor}
 * <br>{@link DealerServicesTask}
 */
public class DealersServicesInteractorImpl implements DealersServicesInteractor, TaskCallback<List<RenaultDealerListAdapter.RenaultDealerListViewModel>> {
    private static final Class<?> TAG = DealersServicesInteractorImpl.class;

    /**
     * StateData
     */
    private OnServiceListener mListener = null;
    private TaskManager mTaskManager = null;
    private List<RenaultDealerListAdapter.RenaultDealerListViewModel> mDealersServices = null;

    /**
     * Task
     */
    private DealerServicesTask mTask = null;

    /**
     * Constructor
     */
    public DealersServicesInteractorImpl(Context context) {
        super();

        // The cast works only when the application class is a GenericApplication.
        mTaskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();

        mTask = new DealerServicesTask(context);
    }

    @Override
    public void addParameters(Context context, String region) {
        // Only the region reaches the task, and the context argument is ignored; with no null
        // check, this must be called before clear.
        mTask.setRegion(region);
    }

    /**
     * Interactor
     */
    @Override
    public void callDealersServices() {
        // mTask becomes null in clear, and that case is skipped here.
        if (mTask != null) {
            mTask.run();
        }
    }

    @Override
    public void registerListener(OnServiceListener mListener) {
        this.mListener = mListener;

        if (mTaskManager != null) {
            mTaskManager.registerCallback(mTask, this);
        }
    }

    @Override
    public void unregisterListener() {
        mListener = null;

        if (mTaskManager != null) {
            mTaskManager.unregisterCallback(mTask, this);
        }
    }

    /**
     * TaskCallback
     */
    @Override
    public void onResult(List<RenaultDealerListAdapter.RenaultDealerListViewModel> mDealersServices) {
        Logger.d(TAG, "onResult");
        // The list is kept until notifyListenerSuccess reads it; it is replaced on each onResult
        // and reset to null only by clear.
        this.mDealersServices = mDealersServices;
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

    /**
     * Listener
     */
    private void notifyListenerSuccess() {
        // This local has the same name as the field and shadows it; reading the field once keeps
        // the check and the call on the same listener.
        OnServiceListener mListener = this.mListener;
        if (mListener != null) {
            mListener.onDealerServicesSuccess(mDealersServices);
        }
    }

    private void notifyListenerError(Throwable e) {
        OnServiceListener mListener = this.mListener;
        if (mListener != null) {
            mListener.onDealerServicesError(e);
        }
    }

    /**
     * Cycle of Life
     */
    @Override
    public void clear() {
        // unregisterListener has to run while mTaskManager and mTask are still set, so the nulling
        // comes after it.
        unregisterListener();

        this.mTaskManager = null;
        this.mDealersServices = null;
        this.mTask = null;
    }
}
