/*
 * Drives a multi-step flow that edits an existing service booking. One NewBookServiceData draft is
 * shared by every step: steps write into it through the update* methods or through their temporary
 * data on back, and it is pushed to the adapter on each step change. loadEditingData fetches the
 * stored booking through ServiceDetailsInteractor and copies it into the draft. submitForm hands
 * the draft to EditServiceInteractorImpl, which reports back through onSuccess or onError. Both
 * interactors have their listeners attached only between onResume and onPause.
 */
package com.cynotia.myrenault.ui.screen.service.edit;

import android.content.Context;

import com.cynotia.myrenault.interactor.ServiceDetailsInteractor;
import com.cynotia.myrenault.interactor.impl.EditServiceInteractorImpl;
import com.cynotia.myrenault.interactor.impl.ServiceDetailsInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDealerModel;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.service.edit.ServiceEditContract;
import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.util.analytics.GtmUtil;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

import java.util.Calendar;

public class EditServiceFlowPresenter extends ServiceEditContract.Presenter implements EditServiceInteractorImpl.Callback, ServiceDetailsInteractor.OnServiceListener {

    /**
     * The draft shared by all steps. It is created up front and never replaced in this class, so
     * every update writes into the same object that the adapter receives.
     */
    private NewBookServiceData bookServiceData = new NewBookServiceData();
    private ServiceEditContract.View bookServiceFlowView;
    private AbstractFlowAdapter adapter;
    private EditServiceInteractorImpl interactor;

    /**
     * Set only by onLoadingCurrentSuccess. While it is non-null, loadEditingData skips loading
     * again.
     */
    private CurrentServiceUi currentServiceUi;

    private ServiceDetailsInteractor serviceDetailsInteractor;

    /**
     * Builds the real interactors from the view's context. The adapter is handed to the view at
     * once, before any step is shown.
     */
    public EditServiceFlowPresenter(ServiceEditContract.View bookServiceFlowView, AbstractFlowAdapter adapter) {
        this.bookServiceFlowView = bookServiceFlowView;
        this.adapter = adapter;
        bookServiceFlowView.setAdapter(adapter);
        this.serviceDetailsInteractor = new ServiceDetailsInteractorImpl(bookServiceFlowView.getViewContext());
        this.interactor = new EditServiceInteractorImpl();
    }

    /**
     * Same wiring as the public constructor, but callers in this package supply both interactors.
     */
    EditServiceFlowPresenter(ServiceEditContract.View bookServiceFlowView, AbstractFlowAdapter adapter,
                             EditServiceInteractorImpl interactor, ServiceDetailsInteractor serviceDetailsInteractor) {
        this.bookServiceFlowView = bookServiceFlowView;
        this.adapter = adapter;
        bookServiceFlowView.setAdapter(adapter);
        this.interactor = interactor;
        this.serviceDetailsInteractor = serviceDetailsInteractor;
    }


    /**
     * Returns false when back was handled here by stepping back, and true at the first step so the
     * caller handles it. Before moving, the current step's unsubmitted data is copied into the
     * draft. For example, at position 2 the step's temporary data is saved, position 1 is shown,
     * and false is returned.
     */
    @Override
    public boolean onBackPressed() {
        if (adapter.getCurrentPosition() > 0) {
            FlowBaseView registrationStepsView = adapter.getRegistrationStepsView();
            if (registrationStepsView != null) {
                Object o = registrationStepsView.getTmpViewData();
                setViewData(o);
            }
            showPreviousFragment();
            return false;
        }
        return true;
    }

    /**
     * Dispatches on the runtime type of the step's temporary data. A null or an unlisted type
     * matches no branch and changes nothing.
     */
    private void setViewData(Object o) {
        if (o instanceof CarDealerModel) {
            CarDealerModel carDealerModel = (CarDealerModel) o;
            bookServiceData.setCarDetails(carDealerModel.getCarDetails());
            bookServiceData.setMyDealer(carDealerModel.getMyDealer());
        } else if (o instanceof CarDetails) {
            CarDetails carDetails = (CarDetails) o;
            bookServiceData.setCarWithUpdatedMileage(carDetails);
        } else if (o instanceof AccountWS) {
            AccountWS accountWS = (AccountWS) o;
            bookServiceData.setContactData(accountWS);
        } else if (o instanceof BookingSubmitData) {
            BookingSubmitData bookingSubmitData = (BookingSubmitData) o;
            bookServiceData.setBookingSubmitData(bookingSubmitData);
        } else if (o instanceof BookingCalendarData) {
            BookingCalendarData bookingCalendarData = (BookingCalendarData) o;
            bookServiceData.setCalendarDate(bookingCalendarData);
        } else if (o instanceof BookingHoursUi) {
            BookingHoursUi bookingHours = (BookingHoursUi) o;
            bookServiceData.setBookingHoursData(bookingHours);
            // Besides the hours, the selected day also becomes the draft's calendar date.
            if (bookingHours != null && bookingHours.getCurrentDay() != null) {
                bookServiceData.setCalendarDate(new BookingCalendarData(bookingHours.getCurrentDay()));
            }
        }
    }

    /**
     * Progress is shown before asking the step to submit. If the step returns false, progress is
     * hidden again. If it returns true, progress stays visible here, and onError hides it if a
     * submission fails.
     */
    @Override
    public void onNextClick() {
        FlowBaseView registrationStepsView = adapter.getRegistrationStepsView();
        if (registrationStepsView != null) {
            bookServiceFlowView.showNextBtnProgress();
            if (!registrationStepsView.onSubmitClick()) {
                bookServiceFlowView.hideNextBtnProgress();
            }
        }
    }

    /**
     * The position moves first and the draft is pushed before showing, so the new step opens with
     * the current data.
     */
    @Override
    public void showNextFragment() {
        int position = adapter.increasePosition();
        adapter.updateData(bookServiceData);
        bookServiceFlowView.showFragment(position);
    }

    public void showPreviousFragment() {
        int position = adapter.decreasePosition();
        adapter.updateData(bookServiceData);
        bookServiceFlowView.showFragment(position);
    }

    @Override
    public void onRefreshActualViewIfRequired() {
        FlowBaseView registrationStepsView = adapter.getRegistrationStepsView();
        if (registrationStepsView != null) {
            registrationStepsView.refreshIfRequired();
        }
    }

    @Override
    public void updateCar(CarDetails carDetails) {
        bookServiceData.setCarDetails(carDetails);
    }

    @Override
    public void updateDealer(MyDealer myDealer) {
        bookServiceData.setMyDealer(myDealer);
    }

    /**
     * The adapter's title is a CharSequence, and this cast needs it to be a String.
     */
    @Override
    public String getCurrentStepTitle(int position) {
        return (String) adapter.getPageTitle(position);
    }

    @Override
    public void updateCarWithMileage(CarDetails carWithMileage) {
        bookServiceData.setCarWithUpdatedMileage(carWithMileage);
    }

    @Override
    public void updateContactDetails(AccountWS accountWS) {
        bookServiceData.setContactData(accountWS);
    }


    /**
     * The analytics event is pushed on every submission and does not wait for onSuccess.
     */
    @Override
    public void submitForm() {
        if (bookServiceData != null && bookServiceFlowView != null) {
            bookServiceFlowView.showNextBtnProgress();
            interactor.setBookingService(bookServiceData);
            interactor.invoke();
            sendGtmInfo();
        }
    }

    /**
     * Sends car name, dealer name and dealer id. Nothing is sent if either the dealer or the car
     * is missing.
     */
    private void sendGtmInfo() {
        if (bookServiceData != null && bookServiceData.getMyDealer() != null && bookServiceData.getCarDetails() != null) {
            GtmUtil.pushFA(bookServiceFlowView.getViewContext(), GtmUtil.GtmEvent.BOOK_SERVICE_EVENT,
                    GtmUtil.createPair(GtmUtil.GtmKey.CAR_NAME_KEY, bookServiceData.getCarDetails().getName()),
                    GtmUtil.createPair(GtmUtil.GtmKey.DEALER_NAME_KEY, bookServiceData.getMyDealer().getName()),
                    GtmUtil.createPair(GtmUtil.GtmKey.DEALER_ID_KEY, bookServiceData.getMyDealer().getUniqueId()));
        }
    }

    @Override
    public void updateServiceLocation(ServiceLocation serviceLocation) {

    }

    @Override
    public void updateBookingSubmitData(BookingSubmitData data) {
        bookServiceData.setBookingSubmitData(data);
    }

    @Override
    public void updateBookingDate(Calendar calendar) {
    }

    @Override
    public void updateBookingDate(BookingCalendarData data) {
        bookServiceData.setCalendarDate(data);
    }

    /**
     * Interactor listeners are attached here and detached in onPause, so this presenter takes
     * results only while resumed.
     */
    @Override
    public void onResume(Context context) {
        super.onResume(context);
        this.interactor.register(context, this);
        serviceDetailsInteractor.registerListener(this);
    }

    @Override
    public void onPause(Context context) {
        this.interactor.unregister(context);
        serviceDetailsInteractor.unregisterListener();
        super.onPause(context);
    }

    /**
     * Unlike setViewData, this has no null check: bookingHoursUi must be non-null, and its current
     * day also becomes the calendar date.
     */
    @Override
    public void updateHoursData(BookingHoursUi bookingHoursUi) {
        bookServiceData.setBookingHoursData(bookingHoursUi);
        bookServiceData.setCalendarDate(new BookingCalendarData(bookingHoursUi.getCurrentDay()));
    }

    @Override
    public void updateEditedId(long editedId) {
        bookServiceData.setEditedId(editedId);
    }

    /**
     * The view may already be cleared by onDestroy, hence the check.
     */
    @Override
    public void onSuccess() {
        if (bookServiceFlowView != null) {
            bookServiceFlowView.onSendWithSuccess();
        }
    }

    /**
     * Shows the error text and hides the next-button progress started in onNextClick or
     * submitForm.
     */
    @Override
    public void onError(Exception e) {
        if (bookServiceFlowView != null) {
            bookServiceFlowView.showDialog(ErrorMessageFactory.createMessageConcatString(bookServiceFlowView.getViewContext(), e));
            bookServiceFlowView.hideNextBtnProgress();
        }
    }

    /**
     * Replaces the whole submit data with a new one that carries only this service item. A null
     * item is ignored.
     */
    @Override
    public void updateServiceItems(ServiceItem serviceItem) {
        if (serviceItem != null) {
            BookingSubmitData bookingSubmitData = new BookingSubmitData();
            bookingSubmitData.setServiceItem(serviceItem);
            updateBookingSubmitData(bookingSubmitData);
        }
    }

    @Override
    public void updateView() {
        adapter.updateData(bookServiceData);
    }

    /**
     * Clears the view and details interactor. View callbacks below check the view for null before
     * using it.
     */
    @Override
    public void onDestroy(Context context) {
        serviceDetailsInteractor = null;
        bookServiceFlowView = null;
    }

    @Override
    public void loadEditingData() {
        // The first call loads by getEditedId(), so updateEditedId must have run before it. Once
        // loaded, later calls keep what the user has changed since.
        if (currentServiceUi == null && bookServiceData != null) {
            bookServiceFlowView.showLoadingLayout();
            serviceDetailsInteractor.load(bookServiceData.getEditedId());
        }
    }

    @Override
    public void onLoadingCurrentSuccess(CurrentServiceUi response) {
        // A null response is sent down the error path, so the view shows its error layout instead.
        if (response == null) {
            onLoadingCurrentError(new IllegalStateException());
            return;
        }
        // The response is cached even when the view is gone, so a later loadEditingData does not
        // load again.
        currentServiceUi = response;
        if (bookServiceFlowView != null) {
            // Copies the stored booking into the draft. The loaded car serves both as the car and
            // as the mileage car.
            bookServiceData.setMyDealer(response.getDealer());
            bookServiceData.setCarDetails(response.getCarDetails());
            bookServiceData.setCarWithUpdatedMileage(response.getCarDetails());
            bookServiceData.setEditedId(response.getId());
            bookServiceData.setBookingHoursData(response.getBookingHoursUi());
            bookServiceData.setCalendarDate(response.getBookingCalendarData());
            // A fresh submit data object is needed so that scope and service item can be set on
            // it.
            bookServiceData.setBookingSubmitData(new BookingSubmitData());
            bookServiceData.getBookingSubmitData().setScope(response.getScopeOfService());
            bookServiceData.getBookingSubmitData().setServiceItem(response.getServiceItem());
            bookServiceData.setCarWaiting(response.isCarWaiting());
            // The adapter gets the filled draft before the normal layout appears, so steps show
            // loaded values.
            adapter.updateData(bookServiceData);
            bookServiceFlowView.showNormalLayout();
        }
    }

    @Override
    public void onLoadingCurrentError(Throwable e) {
        // createMessage yields a string resource id, which is resolved here with the view's
        // context.
        if (bookServiceFlowView != null) {
            bookServiceFlowView.showErrorLayoutWithText(bookServiceFlowView.getViewContext().getString(ErrorMessageFactory.createMessage(e)));
        }
    }

}
