/*
 * Abstract fragment presenter for choosing one car and a dealer. It loads cars and dealers
 * separately or together and tracks the selected car and the dealer. It can be put into
 * check-maintenance, contact or edit mode, and can take an initial car, subject, service location
 * and default dealer. onSubmitClick returns a boolean result.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.car_dealer;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.presenter.base.BaseFragmentPresenter;
import com.cynotia.myrenault.ui.screen.booking.common.choose_car.ServiceLocationWrapper;

public abstract class SelectCarAndDealerPresenter extends BaseFragmentPresenter {

    public abstract void loadCars();

    public abstract void loadDealers();

    public abstract void loadData();

    public abstract MyDealer getDealer();

    /**
     * Together with setContactMode and setEditMode, these setters take no arguments, so each mode
     * is chosen by which method is called.
     */
    public abstract void setCheckMaintenanceMode();

    public abstract CarDetails getSelectedCar();

    /**
     * This is one of three setters that accept a CarDetails here, next to setInitialCar and
     * setSelectedCar.
     */
    public abstract void setNewCar(CarDetails carDetails);

    public abstract boolean isCarsDealerLoaded();

    public abstract boolean onSubmitClick();

    public abstract boolean isCarCardRequired();

    public abstract void setInitialCar(CarDetails car);

    public abstract void setInitialSubject(ContactDealerSubject contactDealerSubject);

    public abstract void setContactMode();

    public abstract void setEditMode();

    public abstract boolean isContactMode();

    public abstract void setSelectedCar(CarDetails newCar);

    /**
     * The parameter type comes from the UI package, not the model package.
     */
    public abstract void setServiceLocationWrapper(ServiceLocationWrapper model);

    public abstract void setDefaultDealer(MyDealer dealer);
}
