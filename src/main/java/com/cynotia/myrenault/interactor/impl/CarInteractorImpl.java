/*
 * Combines three child interactors, for loading, updating and deleting one car, behind a single
 * CarInteractor. Each request goes to the matching child, and each child callback is passed on to
 * one outer OnServiceListener. That callback is tagged LOAD, UPDATE or DELETE so the receiver can
 * tell which operation finished. registerListener stores the outer listener and attaches this
 * object to all three children, so it should run before any request if the results are to arrive.
 * Callbacks that come while no outer listener is set are dropped.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.AddCarInteractor;
import com.cynotia.myrenault.interactor.CarDeleteInteractor;
import com.cynotia.myrenault.interactor.CarDetailsInteractor;
import com.cynotia.myrenault.interactor.CarInteractor;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.util.Logger;

public class CarInteractorImpl implements CarInteractor, AddCarInteractor.OnServiceListener, CarDeleteInteractor.OnServiceListener, CarDetailsInteractor.OnServiceListener {

    private static final Class<?> TAG = CarInteractorImpl.class;

    /**
     * Null until registerListener, and null again after unregisterListener or clear; every
     * callback below checks it before forwarding.
     */
    private OnServiceListener listener = null;

    private CarDetailsInteractor carDetailsInteractor;
    private UpdateCarInteractorImpl editCarInteractor;
    private CarDeleteInteractor carDeleteInteractor;

    public CarInteractorImpl(Context context) {
        carDetailsInteractor = new CarDetailsInteractorImpl(context);
        editCarInteractor = new UpdateCarInteractorImpl(context);
        carDeleteInteractor = new CarDeleteInteractorImpl(context);
    }

    @Override
    public void loadCarDetails(CarDetails carDetails) {
        // Only the id reaches the details request; the parameters must be set before the call so
        // the request uses this car.
        carDetailsInteractor.addParams(carDetails.getId());
        carDetailsInteractor.callCarsService();
    }

    @Override
    public void deleteCar(CarDetails carDetails) {
        carDeleteInteractor.addParams(carDetails.getId());
        carDeleteInteractor.callCarDeleteService();
    }

    @Override
    public void updateCar(CarDetails carDetails) {
        // Unlike load and delete, the update hands the whole CarDetails to the child rather than
        // just its id.
        editCarInteractor.setCarData(carDetails);
        editCarInteractor.callCarsService();
    }

    @Override
    public void registerListener(OnServiceListener listener) {
        Logger.d(TAG, "registerListener");
        // Stored before the children are registered, so a callback arriving right after
        // registration already finds the outer listener.
        this.listener = listener;
        carDeleteInteractor.registerListener(this);
        carDetailsInteractor.registerListener(this);
        editCarInteractor.registerListener(this);
    }

    @Override
    public void unregisterListener() {
        Logger.d(TAG, "unregisterListener");
        this.listener = null;
        carDeleteInteractor.unregisterListener();
        carDetailsInteractor.unregisterListener();
        editCarInteractor.unregisterListener();
    }

    @Override
    public void clear() {
        // Only the outer listener is dropped; the children stay registered to this object, so
        // their callbacks still come in and are discarded by the null checks.
        listener = null;
    }

    /**
     * callback akcji usunięcia auta
     */
    @Override
    public void onDeleteSuccess(CarDetails carDetails) {
        Logger.d(TAG, "onDeleteSuccess");
        if (listener != null) {
            // Success and error callbacks from each child map to the same CallbackType, here
            // DELETE, so the receiver tells operations apart by that tag alone.
            listener.onCarSuccess(CallbackType.DELETE, carDetails);
        }
    }

    @Override
    public void onDeleteError(Throwable throwable) {
        Logger.d(TAG, "onDeleteError");
        if (listener != null) {
            listener.onCarError(CallbackType.DELETE, throwable);
        }
    }

    /**
     * callback akcji wczytania auta
     */
    @Override
    public void onCarSuccess(CarDetails carDetails) {
        Logger.d(TAG, "onCarSuccess");
        if (listener != null) {
            // A completed details load is reported as a LOAD success carrying the CarDetails the
            // child delivered.
            listener.onCarSuccess(CallbackType.LOAD, carDetails);
        }
    }

    @Override
    public void onCarsError(Throwable throwable) {
        Logger.d(TAG, "onCarsServicesLoadedError");
        if (listener != null) {
            listener.onCarError(CallbackType.LOAD, throwable);
        }
    }

    @Override
    public void onCarUpdateSuccess(CarDetails carDetails) {
        Logger.d(TAG, "onCarUpdateSuccess");
        if (listener != null) {
            // The update child's success is reported as an UPDATE, passing on the CarDetails it
            // returns.
            listener.onCarSuccess(CallbackType.UPDATE, carDetails);
        }
    }

    @Override
    public void onCarUpdateError(Throwable throwable) {
        Logger.d(TAG, "onCarUpdateError");
        if (listener != null) {
            listener.onCarError(CallbackType.UPDATE, throwable);
        }
    }

    /**
     * Left empty: nothing is cancelled and the children keep this object as their listener.
     */
    @Override
    public void cancel() {
    }

}
