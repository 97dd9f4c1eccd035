/*
 * Searches for places matching a PlacesParam in a task and reports the result to one registered
 * callback. The constructor builds a PlacesConverter and a RegionValidator and gives both to the
 * task. findPlaces stores the parameters on the task and runs it. The task manager then calls
 * onResult with the converted Places, which is kept until onSuccess forwards it. On failure it
 * calls onError instead, and the error is turned into a PlacesException for the callback.
 */
package com.cynotia.myrenault.interactor.places;

import android.content.Context;

import com.cynotia.myrenault.interactor.places.exception.PlacesException;
import com.cynotia.myrenault.interactor.places.validator.PlaceValidator;
import com.cynotia.myrenault.interactor.places.validator.RegionValidator;
import com.cynotia.myrenault.interactor.request.places.SearchPlacesTask;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.converter.places.PlacesConverter;
import com.cynotia.myrenault.model.ui.places.GoogleMapPlace;
import com.cynotia.myrenault.model.ui.places.Places;
import com.cynotia.myrenault.model.webservice.domain.places.AddressWs;
import com.cynotia.myrenault.model.webservice.domain.places.PlacesParam;
import com.cynotia.myrenault.model.webservice.domain.places.PlacesWS;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.List;
import java.util.Set;

public class SearchPlacesInteractorImpl
        implements SearchPlacesInteractor, TaskCallback<Places> {
    private static final String TAG = "PlacesInteractorImpl";

    private TaskManager taskManager;
    private UiConverter<Places, PlacesWS> converter;
    private SearchPlacesInteractor.Callback callback;
    private PlaceValidator<List<AddressWs>, Set<GoogleMapPlace>> placeValidator;
    private SearchPlacesTask task;
    private Places places;

    public SearchPlacesInteractorImpl(Context context) {
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        converter = new PlacesConverter();
        placeValidator = new RegionValidator();
        // The converter and validator are used only inside the task; this class never calls them
        // directly.
        task = new SearchPlacesTask(converter, placeValidator);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void findPlaces(PlacesParam placesParam) {
        Logger.d(TAG, "Start searching places");

        // The null check skips the search silently when no task is held.
        if (task != null) {
            // The new parameters replace those of any earlier search on the same task instance
            // before it runs.
            task.setPlacesParam(placesParam);
            task.run();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void register(SearchPlacesInteractor.Callback callback) {
        Logger.d(TAG, "Registering callback");
        this.callback = callback;

        if (taskManager != null) {
            // Registers this object for the task's results; the caller's callback is reached only
            // through notifyOnSuccess and notifyOnFailure.
            taskManager.registerCallback(task, this);
        }
    }

    @Override
    public void unregister() {
        Logger.d(TAG, "Unregistering callback");
        // Because the callback is cleared before unregistering, a result arriving in between is
        // logged but not forwarded.
        callback = null;

        if (taskManager != null) {
            taskManager.unregisterCallback(task, this);
        }
    }

    private void notifyOnSuccess(Places places) {
        if (callback != null) {
            callback.onPlacesSuccess(places);
        }
    }

    private void notifyOnFailure(PlacesException placesException) {
        if (callback != null) {
            callback.onPlacesFailure(placesException);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResult(Places places) {
        Logger.d(TAG, "onResult " + places);
        this.places = places;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess");
        // Forwards the Places saved by the latest onResult; if none was stored, the callback gets
        // null.
        notifyOnSuccess(places);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(Throwable e) {
        // Errors here are logged at error level with the throwable attached, unlike the debug-only
        // log in the validation interactor.
        Logger.e(TAG, "onError", e);

        // A throwable that is not a PlacesException is replaced by a fresh PlacesException without
        // the original attached, so callbacks see a single exception type.
        if (e instanceof PlacesException) {
            PlacesException placesException = (PlacesException) e;
            notifyOnFailure(placesException);
        } else {
            notifyOnFailure(new PlacesException());
        }
    }
}
