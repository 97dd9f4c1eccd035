/*
 * Presenter for a screen where the user picks one or more cars and a dealer, restricted to the
 * cars listed in an initial offer. It registers with a cars interactor and a dealer interactor on
 * resume and unregisters on pause; their success callbacks cache results, set carsLoaded and
 * dealerLoaded, and the main view appears only when both are set. Every car list that reaches
 * onCarsSuccess is filtered against the list given to setInitCars, so that list must be set before
 * cars arrive. onSubmitClick checks the cars chosen in the view and the cached dealer before
 * publishing them.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.CarsInteractor;
import com.cynotia.myrenault.interactor.MyDealerInteractor;
import com.cynotia.myrenault.interactor.impl.CarsInteractorImpl;
import com.cynotia.myrenault.interactor.impl.MyDealerInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.CarsDealerModel;
import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.cotract.booking.common.cars_dealer.SelectCarsAndDealerPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.cars_dealer.SelectCarsAndDealerView;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.resource.ResourceMapper;
import com.cynotia.myrenault.util.resource.SubjectCarMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCarsAndDealerPresenterImpl extends SelectCarsAndDealerPresenter implements MyDealerInteractor.OnServiceListener, CarsInteractor.OnServiceListener {
    private static final Class<?> TAG = SelectCarsAndDealerPresenterImpl.class;

    /**
     * Nulled by onDetach; callbacks check it before touching the view and ignore results when it
     * is null.
     */
    protected SelectCarsAndDealerView view = null;
    private MyDealerInteractor dealerInteractor = null;
    private CarsInteractor carsInteractor = null;

    private ResourceMapper<Boolean> resourceMapper = null;
    private ContactDealerSubject contactDealerSubject = null;

    private MyDealer dealer = null;
    /**
     * Reference list for filterCars: only cars whose id appears here are offered, and a null or
     * empty list leaves no cars at all.
     */
    private List<CarDetails> offerInitCars = null;
    private List<CarDetails> selectedCars = null;
    private List<CarDetails> cars = null;

    private boolean carsLoaded = false;
    private boolean dealerLoaded = false;

    public SelectCarsAndDealerPresenterImpl(SelectCarsAndDealerView view) {
        this.view = view;
        dealerInteractor = new MyDealerInteractorImpl(view.getViewContext());
        carsInteractor = new CarsInteractorImpl(view.getViewContext());
        resourceMapper = new SubjectCarMapper(view.getViewContext());
    }

    @Override
    public void onResume(Context context) {
        dealerInteractor.registerListener(this);
        carsInteractor.registerListener(this);
    }

    @Override
    public void onPause(Context context) {
        dealerInteractor.unregisterListener();
        carsInteractor.unregisterListener();
    }

    @Override
    public void onDetach(Context context) {
        view = null;
        dealerInteractor = null;
        carsInteractor = null;
        dealer = null;
        cars = null;
    }

    @Override
    public void loadCars() {
        // Cleared so the main view waits for this load, unless the car section turns out to be
        // hidden.
        carsLoaded = false;

        if (isCarSectionHidden()) {
            return;
        }

        // Cached cars are replayed through onCarsSuccess, which filters them again against the
        // offer list.
        if (Collections.isEmpty(cars)) {
            view.showProgress();
            carsInteractor.loadCars();
        } else {
            onCarsSuccess(cars);
        }
    }

    private boolean isCarSectionHidden() {
        // With no car card needed, cars count as loaded immediately so only the dealer is awaited.
        if (!isCarCardRequired()) {
            view.hideCarCard();
            carsLoaded = true;
            return true;
        }
        return false;
    }

    @Override
    public void loadDealers() {
        if (dealer == null) {
            dealerInteractor.callDealer();
        } else {
            onMyDealerSuccess(dealer);
        }
    }

    @Override
    public boolean isCarCardRequired() {
        // No contact subject means cars are required; otherwise SubjectCarMapper decides from the
        // subject's id.
        if (contactDealerSubject == null) {
            return true;
        }
        return resourceMapper.getValue(contactDealerSubject.getId());
    }

    @Override
    public boolean onSubmitClick() {
        CarsDealerModel carDealModel = (CarsDealerModel) view.getTmpViewData();
        List<CarDetails> selectedCars = carDealModel.getCarDetails();
        if (!isValidCarList(selectedCars)) {
            view.showValidationError(view.getViewContext().getString(R.string.contact_dealer_invalid_car));
            return false;
        }
        // The dealer checked and published is the cached one from loading or setDefaultDealer, not
        // anything read from the view.
        if (!isValidDealer(dealer)) {
            view.showValidationError(view.getViewContext().getString(R.string.contact_dealer_invalid_dealer));
            return false;
        }
        view.publishResult(selectedCars, dealer);
        return true;
    }

    private boolean isValidCarList(List<CarDetails> details) {
        // An empty or null selection always fails, even when the car card is not required and each
        // single car would pass.
        if (Collections.isEmpty(details)) {
            return false;
        }
        for (int i = 0; i < details.size(); i++) {
            if (!isValidCar(details.get(i))) {
                return false;
            }
        }

        return true;
    }

    private boolean isValidCar(CarDetails selectedCar) {
        if (!isCarCardRequired()) {
            return true;
        }
        if (selectedCar == null) {
            return false;
        }
        return true;
    }


    private boolean isValidDealer(MyDealer dealer) {
        return dealer != null;
    }

    private void showMainViewIfLoaded() {
        if (view != null && isCarsDealerLoaded()) {
            view.showMainView();
        }
    }

    @Override
    public boolean isCarsDealerLoaded() {
        return carsLoaded == true && dealerLoaded == true;
    }

    @Override
    public void loadData() {
        // Starts both loads only when at least one part is missing; cached parts are replayed
        // synchronously.
        if (!isCarsDealerLoaded()) {
            view.showProgress();
            loadCars();
            loadDealers();
        }
    }

    @Override
    public void setSelectedCar(List<CarDetails> selectedCars) {
        this.selectedCars = selectedCars;
        if (view != null)
            view.setCarOnCarLayout(selectedCars);
    }

    @Override
    public void setNewCar(CarDetails car) {
        // The new car is preselected and then passed through onCarsSuccess, where it survives only
        // if its id is in the offer list.
        selectedCars = Arrays.asList(car);
        List<CarDetails> cars = new ArrayList<>();
        cars.add(car);
        onCarsSuccess(cars);
    }


    @Override
    public List<CarDetails> getSelectedCar() {
        if (view == null) {
            return null;
        }
        // Reads the current selection from the view component and stores it; returns null when no
        // car card is shown.
        return (isCarCardRequired()) ? (selectedCars = view.getSelectedCarsFromComponent()) : null;
    }

    @Override
    public void setInitCars(List<CarDetails> cars) {
        offerInitCars = cars;
    }

    @Override
    public MyDealer getDealer() {
        return dealer;
    }


    @Override
    public void setDefaultDealer(MyDealer dealer) {
        // Feeds a caller-supplied dealer through the normal success path, so dealerLoaded is set
        // as if it had been loaded.
        onMyDealerSuccess(dealer);
    }

    @Override
    public void onMyDealerSuccess(MyDealer myDealer) {
        Logger.d(TAG, "onDealersSuccess:" + myDealer);
        if (view != null) {
            dealer = myDealer;
            dealerLoaded = true;
            view.onDealerLoadedSuccess(myDealer);
            showMainViewIfLoaded();
        }
    }

    @Override
    public void onMyDealerError(Throwable responseException) {
        Logger.d(TAG, "onDealersError:" + responseException);

        if (view == null) {
            return;
        }

        // dealerLoaded is not set, so the main view stays hidden after this error.
        view.onDealerLoadedError(ErrorMessageFactory.createMessage(responseException));
    }

    @Override
    public void onCarsSuccess(List<CarDetails> cars) {
        Logger.d(TAG, "onCarsServicesLoadedSuccess:" + cars);
        if (view != null) {
            // For example, three loaded cars with only one id found in the offer list leave one
            // car, which isOnlyOneCar then preselects.
            this.cars = filterCars(cars);
            carsLoaded = true;
            if (isOnlyOneCar()) {
                // Arrays.asList gives a fixed-size list, so this selection cannot be added to in
                // place.
                selectedCars = Arrays.asList(this.cars.get(0));
            }

            view.onCarsLoadedSuccess(this.cars, selectedCars);
            showMainViewIfLoaded();
        }
    }

    // Keeps only the cars that are part of the initial offer list
    private List<CarDetails> filterCars(List<CarDetails> cars) {
        List<CarDetails> filtered = new ArrayList<>();
        // Null input becomes an empty list, so this.cars is never null after onCarsSuccess.
        if (Collections.isEmpty(cars)) {
            return filtered;
        }
        for (CarDetails car : cars) {
            if (isCarAllowedForOffer(car, offerInitCars)) {
                filtered.add(car);
            }
        }
        return filtered;
    }

    private boolean isCarAllowedForOffer(CarDetails car, List<CarDetails> offerCars) {
        if (Collections.isEmpty(offerCars)){
            return false;
        }
        for (int i = 0; i<offerCars.size();i++){
            // Matches by id, so a car object other than the one in the offer list still passes if
            // its id is equal.
            if (offerCars.get(i).getId() == car.getId()){
                return true;
            }
        }
        return false;
    }

    private boolean isOnlyOneCar() {
        return cars != null && cars.size() == 1;
    }

    @Override
    public void onCarsError(Throwable responseException) {
        Logger.d(TAG, "onCarsServicesLoadedError:" + responseException);
        if (view != null) {
            // carsLoaded stays false, so the main view is not shown after a cars error.
            view.onCarsLoadedFailure(ErrorMessageFactory.createMessage(responseException));
        }
    }

    @Override
    public void onDestroy(Context context) {

    }

    @Override
    public void onDestroyView(Context context) {

    }


}
