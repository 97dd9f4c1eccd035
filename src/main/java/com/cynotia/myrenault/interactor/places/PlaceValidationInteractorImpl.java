/*
 * Checks a chosen place in a task and reports either the resulting ServiceLocation or a
 * PlacesException to one registered callback. The constructor gives the task a RegionValidator.
 * validatePlace loads the place and configuration into that task and runs it. The task manager
 * then calls onResult, onSuccess or onError on this object. onResult stores the location that
 * onSuccess later passes on, so the two calls share the serviceLocation field.
 */
package com.cynotia.myrenault.interactor.places;

import android.content.Context;

import com.google.android.libraries.places.api.model.Place;
import com.cynotia.myrenault.interactor.places.exception.PlacesException;
import com.cynotia.myrenault.interactor.places.validator.PlaceValidator;
import com.cynotia.myrenault.interactor.places.validator.RegionValidator;
import com.cynotia.myrenault.interactor.request.places.PlaceValidationTask;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.model.ui.places.GoogleMapPlace;
import com.cynotia.myrenault.model.ui.places.PlacesConfiguration;
import com.cynotia.myrenault.model.webservice.domain.places.AddressWs;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.List;
import java.util.Set;

public class PlaceValidationInteractorImpl
        implements PlaceValidationInteractor, TaskCallback<ServiceLocation> {
    private static final String TAG = "PlaceValidationInteractorImpl";

    private TaskManager taskManager;
    private PlaceValidationInteractor.Callback callback;
    private PlaceValidator<List<AddressWs>, Set<GoogleMapPlace>> placeValidator;
    private PlaceValidationTask task;
    private ServiceLocation serviceLocation;

    public PlaceValidationInteractorImpl(Context context) {
        // The application context must be a GenericApplication, or this cast throws
        // ClassCastException.
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        placeValidator = new RegionValidator();
        // One validator instance is created here and reused by the task for every validation.
        task = new PlaceValidationTask(placeValidator);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void validatePlace(Place place, PlacesConfiguration placesConfiguration) {
        Logger.d(TAG, "Start searching places");

        if (task != null) {
            // Both inputs are written onto the same task instance on each call, replacing those of
            // any earlier validation, before it runs.
            task.setPlace(place);
            task.setPlacesConfiguration(placesConfiguration);
            task.run();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void register(PlaceValidationInteractor.Callback callback) {
        Logger.d(TAG, "Registering callback");
        this.callback = callback;

        if (taskManager != null) {
            // This object is what the task manager calls back; the caller's callback is reached
            // only through notifyOnSuccess and notifyOnFailure.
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

    private void notifyOnSuccess(ServiceLocation serviceLocation) {
        if (callback != null) {
            callback.onPlaceValidationSuccess(serviceLocation);
        }
    }

    private void notifyOnFailure(PlacesException placesException) {
        if (callback != null) {
            callback.onPlaceValidationFailure(placesException);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResult(ServiceLocation serviceLocation) {
        Logger.d(TAG, "onResult " + serviceLocation);
        this.serviceLocation = serviceLocation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess");
        // Passes the location stored by the latest onResult, or null if none was stored.
        notifyOnSuccess(serviceLocation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(Throwable e) {
        Logger.d(TAG, "onError");

        // Callbacks only ever receive a PlacesException: one thrown by the task is passed on
        // unchanged, while any other throwable is replaced by a new PlacesException built without
        // arguments, with the original not attached.
        if (e instanceof PlacesException) {
            PlacesException placesException = (PlacesException) e;
            notifyOnFailure(placesException);
        } else {
            notifyOnFailure(new PlacesException());
        }
    }
}
