/*
 * Abstract fragment presenter for choosing several cars and a dealer. It mirrors the single-car
 * presenter, but selections are List<CarDetails>. It can take initial cars, an added car and a
 * default dealer, and onSubmitClick returns a boolean.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.cars_dealer;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.presenter.base.BaseFragmentPresenter;

import java.util.List;

public abstract class SelectCarsAndDealerPresenter extends BaseFragmentPresenter {

    public abstract void loadCars();

    public abstract void loadDealers();

    public abstract void loadData();

    public abstract MyDealer getDealer();

    public abstract List<CarDetails> getSelectedCar();

    public abstract boolean isCarsDealerLoaded();

    public abstract boolean isCarCardRequired();

    /**
     * Takes a list, while setNewCar adds a single CarDetails.
     */
    public abstract void setInitCars(List<CarDetails> carDetailsList);

    public abstract void setSelectedCar(List<CarDetails> aListOfCars);

    public abstract void setNewCar(CarDetails aCar);

    public abstract void setDefaultDealer(MyDealer myDealer);

    public abstract boolean onSubmitClick();
}
