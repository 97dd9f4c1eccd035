/*
 * Abstract presenter for a mileage step: it reads and replaces CarDetails, updates mileage from a
 * new CarDetails, and returns a boolean on flow submit.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.mileage;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class MileageFragmentPresenter extends BasePresenter {
    public abstract void setCarDetails(CarDetails carDetails);

    public abstract CarDetails getCarDetails();

    public abstract boolean onFlowSubmitClicked();

    public abstract void updateMileage(CarDetails newCar);

}
