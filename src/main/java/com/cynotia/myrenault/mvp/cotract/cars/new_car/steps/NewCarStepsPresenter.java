/*
 * Shared base for presenters of the add-a-car steps. It holds the step view given to the
 * constructor and the CarDetails being built through the getter and setter. It forwards progress
 * calls to that view. onDestroy drops the view reference, after which the progress methods do
 * nothing, because each checks for null first. Subclasses must supply processing, failure
 * handling, onResume and onPause.
 */
package com.cynotia.myrenault.mvp.cotract.cars.new_car.steps;

import android.content.Context;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.NewCarException;

public abstract class NewCarStepsPresenter extends BasePresenter {

    /**
     * The Class object is passed to Logger as the log tag for the messages below.
     */
    private static final Class<NewCarStepsPresenter> TAG = NewCarStepsPresenter.class;

    /**
     * Protected so subclasses can call their view; it becomes null after onDestroy, so subclass
     * code must check it before use.
     */
    protected NewCarStepsView view;
    /**
     * The car being built across the steps; it stays null until setCarDetails is called.
     */
    protected CarDetails carDetails;

    public NewCarStepsPresenter(NewCarStepsView view) {
        this.view = view;
    }

    public CarDetails getCarDetails() {
        return carDetails;
    }

    public void setCarDetails(CarDetails carDetails) {
        this.carDetails = carDetails;
    }

    public abstract void startProcessing(CarDetails carDetails);

    public void showProgress() {
        Logger.d(TAG, "showProgress");
        // The null check makes a late call after onDestroy a no-op instead of a
        // NullPointerException.
        if (view != null) {
            view.showProgress();
        }
    }

    public abstract void setProcessingFailure(NewCarException error);


    public void hideProgress() {
        Logger.d(TAG, "showNormal");
        // As in showProgress, the call is skipped once onDestroy has cleared the view.
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public abstract void onResume(Context context);

    @Override
    public abstract void onPause(Context context);

    @Override
    public void onDestroy(Context context) {
        Logger.d(TAG, "onDestroy");
        view = null;
    }
}
