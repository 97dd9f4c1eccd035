/*
 * Runs the car list screen. Each resume shows progress and asks the cars interactor to load. The
 * interactor answers through onCarsSuccess or onCarsError, which hide progress and pass the list
 * or a localized error message to the view. Mileage edits go through a second interactor with this
 * presenter as its listener, and a toast reports success. Every callback checks carsView for null
 * because onDestroy sets it to null.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.widget.Toast;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.AddCarInteractor;
import com.cynotia.myrenault.interactor.CarsInteractor;
import com.cynotia.myrenault.interactor.impl.CarsInteractorImpl;
import com.cynotia.myrenault.interactor.impl.UpdateCarInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.cars.CarsPresenter;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.cars.CarsView;
import com.cynotia.myrenault.util.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class CarsPresenterImpl extends CarsPresenter implements CarsInteractor.OnServiceListener, AddCarInteractor.OnServiceListener {

    private final static Class<?> TAG = CarsPresenterImpl.class;

    /**
     * The context is held weakly. Both interactors are built from it once, in the constructor, and
     * error messages are later resolved through it.
     */
    private WeakReference<Context> contextWeakReference;
    private CarsView carsView;
    private List<CarDetails> listOfCars;
    private CarsInteractor carsInteractor;
    private AddCarInteractor interactorUpdateMileage;
    /**
     * The car that updateMileage changes and sends. It must be non-null whenever updateMileage
     * runs.
     */
    private CarDetails currentEditedCar;

    public CarsPresenterImpl(Context context, CarsView carsView) {
        this.carsView = carsView;
        this.contextWeakReference = new WeakReference<>(context);
        carsInteractor = new CarsInteractorImpl(contextWeakReference.get());
        interactorUpdateMileage = new UpdateCarInteractorImpl(contextWeakReference.get());
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // The cars listener is registered once here and removed only in onDestroy, so load results
        // keep arriving across pause and resume.
        carsInteractor.registerListener(this);
    }

    @Override
    public void loadCars() {
        Logger.d(TAG, "loadCars");
        // Loading and refreshing share one path, so both show progress before the interactor call.
        refreshCars();
    }

    @Override
    public void refreshCars() {
        Logger.d(TAG, "refreshCars");
        showProgress();
        carsInteractor.loadCars();
    }

    @Override
    public void updateMileage(long newMileage) {
        // The new mileage is written into the car object first, so the interactor sends the
        // updated car.
        currentEditedCar.setMileage(newMileage);
        interactorUpdateMileage.setCarData(currentEditedCar);
        // Any earlier listener is cleared before this presenter registers again, so each update
        // call starts from a single known listener.
        interactorUpdateMileage.unregisterListener();
        interactorUpdateMileage.registerListener(this);
        interactorUpdateMileage.callCarsService();
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        // Every resume reloads the whole list from the interactor.
        loadCars();
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
    }

    @Override
    public void onDestroy(Context context) {
        // Listeners are detached and the interactor cleared before the fields are nulled, so
        // teardown stops callbacks before references go away.
        carsInteractor.unregisterListener();
        carsInteractor.clear();
        interactorUpdateMileage.unregisterListener();

        interactorUpdateMileage = null;
        carsInteractor = null;
        carsView = null;
        listOfCars = null;
        contextWeakReference.clear();
        contextWeakReference = null;
        currentEditedCar = null;

    }

    //ServiceListener

    @Override
    public void onCarsSuccess(List<CarDetails> carDetailList) {
        Logger.d(TAG, "onCarsServicesLoadedSuccess");
        hideProgress();
        // The list from the service is kept as is and handed to the view unchanged.
        listOfCars = carDetailList;
        if (carsView != null) {
            carsView.onCarsLoadSuccess(listOfCars);
        }
    }


    @Override
    public void onCarsError(Throwable throwable) {
        Logger.d(TAG, "onCarsServicesLoadedError");
        hideProgress();
        if (carsView != null) {
            carsView.onCarLoadFailure(contextWeakReference.get().getString(R.string.error_loading_data_failure));
        }
    }


    @Override
    public void onCarUpdateSuccess(CarDetails carDetails) {
        Logger.d(TAG, "onCarUpdateSuccess");
        if (carsView != null) {
            // The toast uses the view's own context, not the weakly held one, and this path does
            // not touch the progress indicator.
            Toast.makeText(carsView.getViewContext(), carsView.getViewContext().getString(R.string.activity_edit_car_mileage_was_updated), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCarUpdateError(Throwable throwable) {
        Logger.d(TAG, "onCarUpdateError");
        hideProgress();
        if (carsView != null) {
            carsView.onCarLoadFailure(contextWeakReference.get().getString(R.string.error_loading_data_failure));
        }
    }

    //HELPERS
    private void showProgress() {
        if (carsView != null) {
            carsView.showProgress();
        }
    }

    private void hideProgress() {
        if (carsView != null) {
            carsView.hideProgress();
        }
    }

}
