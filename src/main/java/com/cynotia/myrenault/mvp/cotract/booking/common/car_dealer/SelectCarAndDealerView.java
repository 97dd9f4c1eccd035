/*
 * Flow view for choosing one car and a dealer. It takes car and dealer load results, switches the
 * car card and progress, and shows validation errors. It ends by publishing the chosen car, dealer
 * and service location.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.car_dealer;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.mvp.view.FlowBaseView;

import java.util.List;

public interface SelectCarAndDealerView extends FlowBaseView {

    void hideProgress();

    void showProgress();

    /**
     * Gets the full car list together with one default car.
     */
    void onCarsLoadedSuccess(List<CarDetails> carDetailsList, CarDetails defaultCar);

    void onDealerLoadedSuccess(MyDealer myDealer);

    /**
     * Failures pass an int named rid instead of a message string.
     */
    void onCarsLoadedFailure(int rid);

    void onDealerLoadedError(int rid);

    void onBookingServiceNotAvailable();

    void setCarOnCarLayout(CarDetails ui);

    void setSelectedCars(CarDetails carDetails);

    void setDefaultDealer(MyDealer myDealer);

    CarDetails getSelectedCarFromComponent();

    void hideCarCard();

    /**
     * The result carries a ServiceLocation, which the multi-car variant's publishResult does not
     * take.
     */
    void publishResult(CarDetails car, MyDealer dealer, ServiceLocation serviceLocation);

    void showCarCard();

    void setCarAfterAdding(CarDetails car);

    void showMainView();

    void showValidationError(String errorMessage);

    void initCheckMaintenanceMode();

    /**
     * Takes a String, like showValidationError.
     */
    void showValidationNavigateError(String s);

    void updateViewForOneCarCase(CarDetails car);

    void setSubjectData(ContactDealerSubject contactDealerSubject);
}
