/*
 * Contract for the presenter of the main add-a-car screen, which receives the submitted
 * CarDetails.
 */
package com.cynotia.myrenault.mvp.cotract.cars.new_car.main;

import android.content.Context;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class NewCarPresenter extends BasePresenter {

    public abstract void onSubmitClick(CarDetails carDetails);

    /**
     * Redeclaring the inherited lifecycle methods as abstract forces every concrete subclass to
     * implement them, whatever BasePresenter itself provides.
     */
    @Override
    public abstract void onResume(Context context);

    @Override
    public abstract void onPause(Context context);

    @Override
    public abstract void onDestroy(Context context);
}
