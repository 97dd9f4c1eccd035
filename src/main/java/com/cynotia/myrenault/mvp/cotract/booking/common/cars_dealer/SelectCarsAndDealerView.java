/*
 * Flow view for choosing several cars and a dealer. It takes load results, toggles progress and
 * the car card, shows validation errors, and publishes the chosen car list with the dealer.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.cars_dealer;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.view.FlowBaseView;

import java.util.List;

public interface SelectCarsAndDealerView extends FlowBaseView {

    void hideProgress();

    void showProgress();

    /**
     * Both arguments are lists, so there can be more than one default car.
     */
    void onCarsLoadedSuccess(List<CarDetails> carDetailsList, List<CarDetails> defaultCar);

    void onDealerLoadedSuccess(MyDealer myDealer);

    void onCarsLoadedFailure(int rid);

    void onDealerLoadedError(int rid);

    void setCarOnCarLayout(List<CarDetails> lCar);

    void setSelectedCars(List<CarDetails> carDetails);

    void setDefaultDealer(MyDealer myDealer);

    List<CarDetails> getSelectedCarsFromComponent();

    void hideCarCard();

    void publishResult(List<CarDetails> cars, MyDealer dealer);

    void showCarCard();

    /**
     * Takes a single car, unlike the list-based setters above.
     */
    void setCarAfterAdding(CarDetails car);

    void showMainView();

    void showValidationError(String errorMessage);
}
