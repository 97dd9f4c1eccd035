/*
 * Loads the places configuration by running a PlacesConfigurationTask and relays its outcome to
 * one registered Callback. register stores the Callback and subscribes this object to the task
 * through the application's TaskManager, so register should come before fetchConfiguration. The
 * TaskManager then calls onResult, which stores the converted configuration, and onSuccess, which
 * forwards that stored value. Failures arrive in onError. unregister clears the Callback and the
 * subscription, so any later outcome is dropped by the null checks in the notify methods.
 */
package com.cynotia.myrenault.interactor.places.configuration;

import android.content.Context;

import com.cynotia.myrenault.interactor.places.exception.PlacesConfigurationException;
import com.cynotia.myrenault.interactor.request.places.PlacesConfigurationTask;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.converter.places.PlacesConfigurationConverter;
import com.cynotia.myrenault.model.ui.places.PlacesConfiguration;
import com.cynotia.myrenault.model.webservice.domain.places.PlacesConfigurationWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class PlacesConfigurationInteractorImpl implements PlacesConfigurationInteractor, TaskCallback<PlacesConfiguration> {

    private static final String TAG = "PlacesConfigurationInteractorImpl";

    private Callback callback;

    private PlacesConfigurationTask task;
    private TaskManager taskManager;
    private UiConverter<PlacesConfiguration, PlacesConfigurationWs> converter;
    /**
     * Holds the last value from onResult until onSuccess forwards it. It is never cleared, so a
     * success without a fresh onResult forwards the previous value, or null on the first run.
     */
    private PlacesConfiguration placesConfiguration;

    public PlacesConfigurationInteractorImpl(Context context) {
        // The application context must be a GenericApplication, or this cast throws
        // ClassCastException.
        taskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
        converter = new PlacesConfigurationConverter();
        task = new PlacesConfigurationTask(converter);
    }

    @Override
    public void fetchConfiguration() {
        Logger.d(TAG, "Fetching places configuration");

        if (task != null) {
            task.run();
        }
    }

    @Override
    public void register(Callback l) {
        Logger.d(TAG, "Registering callback");
        callback = l;
        if (taskManager != null) {
            // This registers this object as the TaskCallback for the same task instance that
            // fetchConfiguration runs.
            taskManager.registerCallback(task, this);
        }
    }

    @Override
    public void unregister() {
        Logger.d(TAG, "Unregistering callback");
        callback = null;
        if (taskManager != null) {
            taskManager.unregisterCallback(task, this);
        }
    }

    private void notifyOnSuccess(PlacesConfiguration placesConfiguration) {
        if  (callback != null) {
            callback.onPlacesConfigurationSuccess(placesConfiguration);
        }
    }

    private void notifyOnFailure(PlacesConfigurationException exception) {
        if  (callback != null) {
            callback.onPlacesConfigurationFailure(exception);
        }
    }

    @Override
    public void onResult(PlacesConfiguration placesConfiguration) {
        Logger.d(TAG, "onResult " + placesConfiguration);
        // onSuccess carries no value, so this field is what passes the result to the Callback.
        this.placesConfiguration = placesConfiguration;
    }

    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess callback");
        notifyOnSuccess(placesConfiguration);
    }

    @Override
    public void onError(Throwable error) {
        Logger.d(TAG, "onError callback");
        if (error instanceof PlacesConfigurationException) {
            notifyOnFailure((PlacesConfigurationException) error);
        } else {
            // Any other Throwable is replaced by a plain PlacesConfigurationException, so the
            // Callback always receives that type and the original cause is not passed on.
            notifyOnFailure(new PlacesConfigurationException());
        }
    }

}
