/*
 * Presenter for a booking screen where the user picks one car and a dealer or other service
 * location, then submits both. On resume it registers itself with a cars interactor and a dealer
 * interactor; their success callbacks cache the results, set the carsLoaded and dealerLoaded
 * flags, and forward data to the view, and the main view is shown only once both flags are true.
 * Setters for the maintenance-check, edit and contact modes, and the contact subject, change which
 * parts of the car card appear and which checks onSubmitClick runs. Submission reads the car from
 * the view's temporary data and location details from the ServiceLocationWrapper passed in through
 * setServiceLocationWrapper.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.CarsInteractor;
import com.cynotia.myrenault.interactor.MyDealerInteractor;
import com.cynotia.myrenault.interactor.impl.CarsInteractorImpl;
import com.cynotia.myrenault.interactor.impl.MyDealerInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDealerModel;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.mvp.cotract.booking.common.car_dealer.SelectCarAndDealerPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.car_dealer.SelectCarAndDealerView;
import com.cynotia.myrenault.ui.screen.booking.common.choose_car.ServiceLocationWrapper;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.ServiceBookingUtil;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.resource.ResourceMapper;
import com.cynotia.myrenault.util.resource.SubjectCarMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectCarAndDealerPresenterImpl extends SelectCarAndDealerPresenter implements MyDealerInteractor.OnServiceListener, CarsInteractor.OnServiceListener {
    private static final Class<?> TAG = SelectCarAndDealerPresenterImpl.class;

    /**
     * Set to null in onDetach; every interactor callback checks it first, so results arriving
     * after detach are dropped.
     */
    protected SelectCarAndDealerView view = null;
    private MyDealerInteractor dealerInteractor = null;
    private CarsInteractor carsInteractor = null;

    private ResourceMapper<Boolean> resourceMapper = null;
    private ContactDealerSubject contactDealerSubject = null;

    private MyDealer dealer = null;
    private CarDetails selectedCar = null;
    private List<CarDetails> cars = null;

    /**
     * Both flags must be true before showMainViewIfLoaded shows the main view; loadCars clears
     * carsLoaded again before each reload.
     */
    private boolean carsLoaded = false;
    private boolean dealerLoaded = false;
    private boolean checkMaintenanceMode = false;
    private boolean editMode = false;
    private boolean contactMode = false;
    private ServiceLocationWrapper serviceLocationWrapper;

    public SelectCarAndDealerPresenterImpl(SelectCarAndDealerView view) {
        this.view = view;
        dealerInteractor = new MyDealerInteractorImpl(view.getViewContext());
        carsInteractor = new CarsInteractorImpl(view.getViewContext());
        resourceMapper = new SubjectCarMapper(view.getViewContext());
    }


    public void setInitialCar(CarDetails selectedCar) {
        this.selectedCar = selectedCar;
    }

    @Override
    public void onResume(Context context) {
        // Listeners are only attached between onResume and onPause, so interactor results that
        // arrive while paused are not delivered here.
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
        // Reset first so a reload keeps the main view hidden until onCarsSuccess, or the
        // hidden-car-card path, sets it again.
        carsLoaded = false;

        if (isCarSectionHidden()) {
            return;
        }

        // Cars already fetched are replayed through onCarsSuccess without a network call, so the
        // edit-mode filter and the one-car selection run again on the cached list.
        if (Collections.isEmpty(cars)) {
            view.showProgress();
            carsInteractor.loadCars();
        } else {
            onCarsSuccess(cars);
        }
    }

    /**
     * Returns true when no car card is needed at all and marks cars as loaded so the screen does
     * not wait for them; in edit mode the card is hidden but cars are still loaded, because
     * onCarsSuccess narrows them to the car being edited.
     */
    private boolean isCarSectionHidden() {
        if (!isCarCardRequired()) {
            view.hideCarCard();
            carsLoaded = true;
            return true;
        }
        if (editMode) {
            view.hideCarCard();
        }
        return false;
    }


    @Override
    public void loadDealers() {
        // A cached dealer is replayed synchronously through onMyDealerSuccess, which sets
        // dealerLoaded again.
        if (dealer == null) {
            dealerInteractor.callDealer();
        } else {
            onMyDealerSuccess(dealer);
        }
    }

    @Override
    public void setCheckMaintenanceMode() {
        checkMaintenanceMode = true;
    }

    @Override
    public void setEditMode() {
        editMode = true;
    }

    @Override
    public boolean isContactMode() {
        return contactMode;
    }

    @Override
    public void setContactMode() {
        contactMode = true;
    }

    @Override
    public boolean isCarCardRequired() {
        // Maintenance-check mode always hides the car card; otherwise the contact subject's id
        // decides, through SubjectCarMapper, and no subject means a car is required.
        if (checkMaintenanceMode) {
            return false;
        }
        if (contactDealerSubject == null) {
            return true;
        }
        return resourceMapper.getValue(contactDealerSubject.getId());
    }

    @Override
    public boolean onSubmitClick() {
        // The car is taken from the view's current data, not from the selectedCar field, which
        // this local variable hides.
        CarDealerModel carDealModel = (CarDealerModel) view.getTmpViewData();
        CarDetails selectedCar = carDealModel.getCarDetails();
        if (!isValidCar(selectedCar)) {
            view.showValidationError(view.getViewContext().getString(R.string.contact_dealer_invalid_car));
            return false;
        }

        // With the new booking flow on, a new booking needs a car that can be booked online. A
        // booking being edited was booked already, and a message to the dealer books nothing.
        if (!editMode && !contactMode && !isServiceAvailable(selectedCar)) {
            view.onBookingServiceNotAvailable();
            return false;
        }

        // The already-booked check runs only for new bookings under the new booking flow; a car
        // that is not bookable gets a message showing its booking date, formatted as weekday, day,
        // month name, year and time in the app's language.
        if (isCarAlreadyServicedValidationOn(selectedCar) && !selectedCar.isBookable()) {
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE, dd MMMM yyyy, HH:mm", Locale.forLanguageTag(LanguageSelector.mapLanguage()));
            view.showValidationNavigateError(
                    String.format(view.getViewContext().getString(R.string.book_service_car_already_booked),
                            DateConvertHelper.dateToString(selectedCar.getBookingDate(), formatter)));
            return false;
        }
        // Dealer and address checks together test whichever location the wrapper holds:
        // isValidDealer passes non-dealer locations and isValidUserAddress passes dealer ones; a
        // null wrapper fails at the dealer check.
        if (!isValidDealer(serviceLocationWrapper)) {
            view.showValidationError(view.getViewContext().getString(R.string.contact_dealer_invalid_dealer));
            return false;
        }

        if (!isValidUserAddress(serviceLocationWrapper)) {
            view.showValidationError(view.getViewContext().getString(R.string.contact_dealer_invalid_address));
            return false;
        }
        view.publishResult(selectedCar, serviceLocationWrapper.getDealer(), serviceLocationWrapper.getServiceLocation());
        return true;
    }

    private boolean isCarAlreadyServicedValidationOn(CarDetails selectedCar) {
        // Null car, edit mode, contact mode, or the new booking flow being off all turn this check
        // off.
        return selectedCar != null && !editMode && !contactMode && ServiceBookingUtil.isNewAvailable(view.getViewContext());
    }

    protected boolean isServiceAvailable(CarDetails selectedCar) {
        // When the new booking flow is off, every car, even null, counts as available.
        if (!ServiceBookingUtil.isNewAvailable(view.getViewContext())) {
            return true;
        }

        if (selectedCar == null
                || !selectedCar.isBookingAvailable()) {
            return false;
        }
        return true;
    }

    protected boolean isValidCar(CarDetails selectedCar) {
        // With no car card shown, a null car is accepted.
        if (!isCarCardRequired()) {
            return true;
        }
        if (selectedCar == null) {
            return false;
        }

        return true;
    }

    protected boolean isValidDealer(ServiceLocationWrapper serviceLocationWrapper) {
        if (serviceLocationWrapper == null) {
            return false;
        }
        // A non-dealer location such as a user address passes here and is checked by
        // isValidUserAddress instead.
        if (!serviceLocationWrapper.isDealerSelected()) {
            return true;
        }
        if (serviceLocationWrapper.getDealer() == null) {
            return false;
        }
        return true;
    }


    protected boolean isValidUserAddress(ServiceLocationWrapper serviceLocationWrapper) {
        if (serviceLocationWrapper == null) {
            return false;
        }
        if (serviceLocationWrapper.isDealerSelected()) {
            return true;
        }
        ServiceLocation serviceLocation = serviceLocationWrapper.getServiceLocation();
        // The address counts only when the location, its address and a non-empty formatted address
        // string all exist.
        if (serviceLocation != null && serviceLocation.getAddress() != null && !TextUtils.isEmpty(serviceLocation.getAddress().getFormattedAddress())) {
            return true;
        }
        return false;
    }

    @Override
    public void setInitialSubject(ContactDealerSubject contactDealerSubject) {
        this.contactDealerSubject = contactDealerSubject;
        // Clearing carsLoaded makes loadData reload, because the new subject can change
        // isCarCardRequired and so whether cars are needed.
        carsLoaded = false;
        loadData();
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
        // Does nothing once both parts are loaded; otherwise it starts both loads, and cached data
        // is replayed at once.
        if (!isCarsDealerLoaded()) {
            view.showProgress();
            loadCars();
            loadDealers();
        }
    }

    public void setServiceLocationWrapper(ServiceLocationWrapper serviceLocationWrapper) {
        this.serviceLocationWrapper = serviceLocationWrapper;
    }

    @Override
    public void setSelectedCar(CarDetails selectedCar) {
        this.selectedCar = selectedCar;
        if (view != null)
            view.setCarOnCarLayout(selectedCar);
    }

    @Override
    public void setNewCar(CarDetails newCar) {
        this.selectedCar = newCar;
        // The new car becomes a one-element list, so onCarsSuccess takes the one-car path and
        // selects it; in edit mode the filter also keeps it, since its id matches selectedCar.
        List<CarDetails> cars = new ArrayList<>();
        cars.add(selectedCar);
        onCarsSuccess(cars);
    }


    @Override
    public CarDetails getSelectedCar() {
        if (view == null) {
            return null;
        }
        // Reads the car currently chosen in the view component and stores it in selectedCar;
        // returns null when no car card is shown.
        return isCarCardRequired() ? (selectedCar = view.getSelectedCarFromComponent()) : null;
    }


    @Override
    public MyDealer getDealer() {
        return dealer;
    }


    @Override
    public void setDefaultDealer(MyDealer dealer) {
        // A caller-supplied dealer takes the same path as one loaded by the interactor, including
        // setting dealerLoaded.
        onMyDealerSuccess(dealer);
    }

    @Override
    public void onMyDealerSuccess(MyDealer myDealer) {
        Logger.d(TAG, "onDealersSuccess:" + myDealer);
        if (view == null) {
            return;
        }
        dealer = myDealer;
        dealerLoaded = true;
        view.onDealerLoadedSuccess(myDealer);
        showMainViewIfLoaded();
    }

    @Override
    public void onMyDealerError(Throwable responseException) {
        Logger.d(TAG, "onDealersError:" + responseException);

        if (view == null) {
            return;
        }

        // dealerLoaded stays false, so the main view is not shown after a dealer error.
        view.onDealerLoadedError(ErrorMessageFactory.createMessage(responseException));
    }

    @Override
    public void onCarsSuccess(List<CarDetails> cars) {
        Logger.d(TAG, "onCarsServicesLoadedSuccess:" + cars);
        if (view == null) {
            return;
        }
        // For example, with three cars loaded and the edited car's id among them, only that car
        // remains, so isOnlyOneCar below selects it.
        if (editMode) {
            cars = filterCarsForEdit(cars);
        }
        this.cars = cars;
        carsLoaded = true;
        // A single remaining car is selected automatically, replacing any earlier selection.
        if (isOnlyOneCar()) {
            selectedCar = cars.get(0);
            view.updateViewForOneCarCase(selectedCar);
        }

        view.onCarsLoadedSuccess(this.cars, selectedCar);
        view.showCarCard();
        showMainViewIfLoaded();
    }

    // In edit mode only the already selected car is offered; falls back to the full list if it is not found
    private List<CarDetails> filterCarsForEdit(List<CarDetails> cars) {
        List<CarDetails> filteredCars = new ArrayList<>();
        if (Collections.isNotEmpty(cars) && this.selectedCar != null) {
            for (int i = 0; i < cars.size(); i++) {
                // Returns at the first id match, so the result holds at most one car.
                if (cars.get(i).getId() == selectedCar.getId()) {
                    filteredCars.add((cars.get(i)));
                    return filteredCars;
                }
            }
        }
        return cars;


    }

    private boolean isOnlyOneCar() {
        // Checked on the stored list after any filtering, not on the list originally passed in.
        return cars != null && cars.size() == 1;
    }

    @Override
    public void onCarsError(Throwable responseException) {
        Logger.d(TAG, "onCarsServicesLoadedError:" + responseException);
        if (view != null) {
            // carsLoaded is not set here, so the main view stays hidden after a cars error.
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
