/*
 * Contract for the car details presenter: it is initialised with a CarDetails, keeps it for
 * getCarDetails, can call the car service and reports whether services exist.
 */
package com.cynotia.myrenault.mvp.cotract.cars.details;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class CarDetailsPresenter extends BasePresenter {

    public abstract CarDetails getCarDetails();

    /**
     * The boolean is the caller's choice of whether a progress indicator accompanies this call.
     */
    public abstract void callCarService(boolean showProgress);

    public abstract void init(CarDetails carDetails);

    public abstract boolean isServicesExist();

}
