/*
 * Abstract presenter for the cars tab: loading, refreshing and updating one car's mileage by id.
 */
package com.cynotia.myrenault.mvp.cotract.bottom_bar.cars;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class CarsPresenter extends BasePresenter {
    abstract public void loadCars();
    abstract public void refreshCars();
    abstract public void updateMileage(long carId);
}
