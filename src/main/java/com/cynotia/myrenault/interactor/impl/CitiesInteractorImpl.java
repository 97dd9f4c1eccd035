/*
 * Fetches the city dictionary entries for a region by running a CitiesTask, and passes the outcome
 * to a single OnServiceListener. The constructor builds the task and takes the task manager from
 * the application. Callers set the region with addParameters, attach a listener with
 * registerListener, then call callCities. onResult stores the list in mCities, and onSuccess later
 * hands that stored list to the listener, so the listener sees the new list only if onResult runs
 * before onSuccess. clear unregisters and drops every reference, so a later callCities does
 * nothing.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.CitiesInteractor;
import com.cynotia.myrenault.interactor.request.CitiesTask;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.List;

/**
 * <br>{@link CitiesInteractor}
 * <br>{@link CitiesTask}
 */
public class CitiesInteractorImpl implements CitiesInteractor, TaskCallback<List<DictionaryWS>> {
    private static final Class<?> TAG = CitiesInteractorImpl.class;

    /**
     * State data
     */
    private OnServiceListener mListener = null;
    private TaskManager mTaskManager = null;
    private List<DictionaryWS> mCities = null;

    /**
     * Task
     */
    private CitiesTask mTask = null;

    /**
     * Constructor
     */
    public CitiesInteractorImpl(Context context) {
        super();

        // The cast assumes the application object is a GenericApplication; any other application
        // class throws ClassCastException here.
        mTaskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();

        mTask = new CitiesTask(context);
    }

    @Override
    public void addParameters(Context context, String regionId) {
        mTask.setRegionId(regionId);
    }

    /**
     * Interactor
     */
    @Override
    public void callCities() {
        // mTask is null only after clear, so calling this after clear is a no-op rather than a
        // crash.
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

    @Override
    public void cancel() {
        mTaskManager.cancelRequest(mTask);
    }

    /**
     * TaskCallback
     */
    @Override
    public void onResult(List<DictionaryWS> mCities) {
        // The list waits here until onSuccess reads it; only this method overwrites it, so a
        // success without a fresh onResult reports the list from the previous run.
        this.mCities = mCities;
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
     * InformationListener
     */
    private void notifyListenerSuccess() {
        // The field is read once into a local, so the null check and the call use the same
        // listener even if unregisterListener runs between them.
        OnServiceListener listener = mListener;
        if (listener != null) {
            listener.onCitiesSuccess(mCities);
        }
    }

    private void notifyListenerError(Throwable cause) {
        OnServiceListener listener = mListener;
        if (listener != null) {
            listener.onCitiesError(cause);
        }
    }

    /**
     * Cycle of Life
     */
    @Override
    public void clear() {
        // Unregistering comes first, while mTaskManager and mTask are still set, because
        // unregisterListener needs both to remove this callback.
        unregisterListener();
        mTaskManager = null;
        mCities = null;
        mTask = null;
    }
}
