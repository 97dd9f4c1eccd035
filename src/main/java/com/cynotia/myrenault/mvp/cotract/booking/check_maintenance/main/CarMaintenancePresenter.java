/*
 * Abstract presenter for a car's maintenance screen. It holds a CarDetails through a setter and
 * getter, and refreshes either all data, the car details or the car's services.
 */
package com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.main;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class CarMaintenancePresenter extends BasePresenter {

    public abstract void refreshData();

    public abstract void setCarDetails(CarDetails carDetails);

    public abstract void refreshCarDetails();

    public abstract CarDetails getCarDetails();

    public abstract void refreshCarServices();
}
