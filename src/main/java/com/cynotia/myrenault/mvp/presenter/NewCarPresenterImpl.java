/*
 * Handles submission of a new car. On submit it shows progress, hands the car to AddCarInteractor
 * and calls the cars service. Results come back through OnServiceListener, registered only between
 * onResume and onPause. Success gives the view a localized message plus the car. Errors either
 * forward a NewCarException to the view or show a generic failure toast.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.AddCarInteractor;
import com.cynotia.myrenault.interactor.impl.AddCarInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.main.NewCarPresenter;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.main.NewCarView;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.NewCarException;

public class NewCarPresenterImpl extends NewCarPresenter implements AddCarInteractor.OnServiceListener {

    private static final Class<NewCarPresenterImpl> TAG = NewCarPresenterImpl.class;

    protected NewCarView view;
    protected AddCarInteractor newCarInteractor;

    public NewCarPresenterImpl(NewCarView view) {
        this.view = view;
        // The interactor is built from the view's context here, so the view must be non-null at
        // construction.
        newCarInteractor = new AddCarInteractorImpl(view.getViewContext());
    }


    public void showProgress() {
        Logger.d(TAG, "showProgress");
        // Progress helpers check the view because callbacks may arrive after onDestroy.
        if (view != null) {
            view.showProgress();
        }
    }

    public void hideProgress() {
        Logger.d(TAG, "showNormal");
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onDestroy(Context context) {
        Logger.d(TAG, "onDestroy");
        // Only the view is dropped; later callbacks skip their view updates.
        view = null;
    }

    @Override
    public void onResume(Context context) {
        newCarInteractor.registerListener(this);
    }

    @Override
    public void onPause(Context context) {
        newCarInteractor.unregisterListener();
    }

    @Override
    public void onSubmitClick(CarDetails carDetails) {
        Logger.d(TAG, "onSubmitClick");
        showProgress();
        // The car must be set before callCarsService, which sends the interactor's current data.
        newCarInteractor.setCarData(carDetails);
        newCarInteractor.callCarsService();
    }

    @Override
    public void onCarUpdateSuccess(CarDetails carDetails) {
        Logger.d(TAG, "onCarUpdateSuccess");
        hideProgress();
        if (view != null) {
            view.onNewCarSuccess(view.getViewContext().getString(R.string.success), carDetails);
        }
    }

    @Override
    public void onCarUpdateError(Throwable exception) {
        Logger.d(TAG, "onCarUpdateError");
        hideProgress();
        if (view != null) {
            // A NewCarException carries detail the view handles itself; any other throwable gets
            // the generic update-failed toast.
            if (exception instanceof NewCarException) {
                view.onNewCarError((NewCarException) exception);
            }else {
                view.showToastMessage(view.getViewContext().getString(R.string.error_update_failed));
            }
        }
    }
}
