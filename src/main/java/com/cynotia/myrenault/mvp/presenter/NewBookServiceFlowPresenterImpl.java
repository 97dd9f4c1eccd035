/*
 * Runs a multi-step service-booking flow: NewBookServiceData accumulates each step's input, and
 * the adapter tracks which step is current. Next clicks go to the current step's own
 * onSubmitClick. Steps then push their results back through the update methods and move on via
 * showNextFragment. Back presses pull the current step's unsaved data into the shared object
 * before stepping back. submitForm hands the collected data to the interactor, whose
 * onSuccess/onError callbacks reach this presenter only while it is registered, between onResume
 * and onPause.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.impl.NewBookServiceInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDealerModel;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.booking.service_new.NewBookServiceFlowPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.service_new.NewBookServiceFlowView;
import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.util.analytics.GtmUtil;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

import java.util.Calendar;

/**
 * Presente implements a logic/calculations interface
 */

public class NewBookServiceFlowPresenterImpl extends NewBookServiceFlowPresenter implements NewBookServiceInteractorImpl.Callback {

    /**
     * Cleared in onDestroy, so each callback that can arrive late checks it for null before use.
     */
    protected NewBookServiceFlowView bookServiceFlowView;
    /**
     * Owns the current step position and the step views; every navigation method reads or moves
     * its position.
     */
    protected AbstractFlowAdapter adapter;

    //Temporary data
    protected NewBookServiceData bookServiceData = new NewBookServiceData();

    //Interactor
    protected NewBookServiceInteractorImpl bookServiceInteractor = null;

    /**
     * The view is bound to the adapter immediately, so it can render steps before any navigation
     * happens, and a default interactor is created.
     */
    public NewBookServiceFlowPresenterImpl(NewBookServiceFlowView bookServiceFlowView, AbstractFlowAdapter adapter) {
        this.bookServiceFlowView = bookServiceFlowView;
        this.adapter = adapter;
        this.bookServiceFlowView.setAdapter(adapter);
        bookServiceInteractor = new NewBookServiceInteractorImpl();
    }

    /**
     * Chains to the first constructor, which creates a default interactor; the supplied interactor
     * then replaces it.
     */
    public NewBookServiceFlowPresenterImpl(NewBookServiceFlowView bookServiceFlowView, AbstractFlowAdapter adapter, NewBookServiceInteractorImpl bookServiceInteractor) {
        this(bookServiceFlowView, adapter);
        this.bookServiceInteractor = bookServiceInteractor;
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        // Registration happens after super.onResume, so interactor results are delivered only
        // while the screen is resumed.
        bookServiceInteractor.register(context, this);
    }

    @Override
    public void onPause(Context context) {
        // Unregistering before super.onPause mirrors onResume's order and stops callbacks before
        // the base pause logic runs.
        bookServiceInteractor.unregister(context);
        super.onPause(context);
    }

    @Override
    public void onDestroy(Context context) {
        // Only the view reference is dropped; adapter and collected data stay, and later callbacks
        // become no-ops.
        bookServiceFlowView = null;
    }

    /**
     * Returns true at the first step (position 0), leaving the back press unhandled here;
     * otherwise it steps back and returns false.
     */
    @Override
    public boolean onBackPressed() {
        FlowBaseView currentFragment = null;
        if (adapter.getCurrentPosition() > 0) {
            //Go to previous step
            currentFragment = adapter.getRegistrationStepsView();
        } else {
            return true;
        }
        if (currentFragment != null) {
            // Saves the step's unsubmitted input so it is shown again when the user returns
            // forward to that step.
            setViewData(currentFragment.getTmpViewData());
        }
        showPreviousFragment();
        return false;
    }

    /**
     * Dispatches on the runtime type of the step's data; null or unrecognised types change
     * nothing.
     */
    private void setViewData(Object tmpViewData) {
        if (tmpViewData instanceof CarDealerModel) {
            CarDealerModel carDealerModel = (CarDealerModel) tmpViewData;
            bookServiceData.setCarDetails(carDealerModel.getCarDetails());
            bookServiceData.setMyDealer(carDealerModel.getMyDealer());
        } else if (tmpViewData instanceof CarDetails) {
            bookServiceData.setCarWithUpdatedMileage((CarDetails) tmpViewData);
        } else if (tmpViewData instanceof AccountWS) {
            bookServiceData.setContactData((AccountWS) tmpViewData);
        } else if (tmpViewData instanceof BookingSubmitData) {
            BookingSubmitData bookingSubmitData = (BookingSubmitData) tmpViewData;
            bookServiceData.setBookingSubmitData(bookingSubmitData);
        } else if (tmpViewData instanceof BookingCalendarData) {
            BookingCalendarData bookingCalendarData = (BookingCalendarData) tmpViewData;
            bookServiceData.setCalendarDate(bookingCalendarData);
        } else if (tmpViewData instanceof BookingHoursUi) {
            BookingHoursUi bookingHoursUi = (BookingHoursUi) tmpViewData;
            bookServiceData.setBookingHoursData(bookingHoursUi);
            // Keeps the calendar date consistent with the chosen hours, but only when the hours
            // carry a day.
            if (bookingHoursUi.getCurrentDay() != null) {
                bookServiceData.setCalendarDate(new BookingCalendarData(bookingHoursUi.getCurrentDay()));
            }
        }
    }

    /**
     * On Next Button clicked
     */
    @Override
    public void onNextClick() {
        //getting info from current step
        FlowBaseView currentFragment = adapter.getRegistrationStepsView();
        // With no current step view, nothing happens and no progress is shown.
        if (currentFragment != null) {
            bookServiceFlowView.showNextBtnProgress();
            // A false result means the step stays put, so the progress is hidden again at once; on
            // true it stays visible.
            boolean hasNextStep = currentFragment.onSubmitClick();
            if (!hasNextStep) {
                bookServiceFlowView.hideNextBtnProgress();
            }
        }
    }

    @Override
    public void showNextFragment() {
        // The position moves first, then the adapter receives the data collected so far, so the
        // new step renders with it.
        int nextStep = adapter.increasePosition();
        adapter.updateData(this.bookServiceData);
        bookServiceFlowView.showFragment(nextStep);
    }

    public void showPreviousFragment() {
        // Same order as showNextFragment, moving the position backwards.
        int previousStep = adapter.decreasePosition();
        adapter.updateData(this.bookServiceData);
        bookServiceFlowView.showFragment(previousStep);
    }

    @Override
    public void onRefreshActualViewIfRequired() {
        FlowBaseView currentFragment = adapter.getRegistrationStepsView();
        if (currentFragment != null) {
            currentFragment.refreshIfRequired();
        }
    }

    @Override
    public void updateCar(CarDetails carDetails) {
        bookServiceData.setCarDetails(carDetails);
    }

    @Override
    public void updateBookingDate(Calendar date) {

    }

    @Override
    public void updateDealer(MyDealer myDealer) {
        bookServiceData.setMyDealer(myDealer);
    }

    @Override
    public void updateServiceLocation(ServiceLocation serviceLocation) {

    }

    @Override
    public String getCurrentStepTitle(int currentStep) {
        // The adapter's title must be a String, or this cast throws ClassCastException.
        return (String) adapter.getPageTitle(currentStep);
    }

    @Override
    public void updateCarWithMileage(CarDetails carDetails) {
        bookServiceData.setCarWithUpdatedMileage(carDetails);
    }

    @Override
    public void updateContactDetails(AccountWS accountWS) {
        bookServiceData.setContactData(accountWS);
    }

    @Override
    public void updateEditedId(long editedId) {

    }

    @Override
    public void submitForm() {
        // After onDestroy the view is null, so a submit then does nothing.
        if (bookServiceData != null && bookServiceFlowView != null) {
            bookServiceFlowView.showNextBtnProgress();
            // The data must be set before invoke, which sends whatever the interactor currently
            // holds.
            bookServiceInteractor.setBookingService(bookServiceData);
            bookServiceInteractor.invoke();
            // The analytics event is pushed right after invoke, without waiting for success or
            // failure.
            sendGtmInfo();
        }
    }

    private void sendGtmInfo() {
        // The event needs both dealer and car; if either is missing, no event is sent.
        if(bookServiceData != null &&
                bookServiceData.getMyDealer() != null && bookServiceData.getCarDetails() != null){
            GtmUtil.pushFA(bookServiceFlowView.getViewContext(),
                    GtmUtil.GtmEvent.BOOK_SERVICE_EVENT,
                    GtmUtil.createPair(GtmUtil.GtmKey.CAR_NAME_KEY, bookServiceData.getCarDetails().getName()),
                    GtmUtil.createPair(GtmUtil.GtmKey.DEALER_NAME_KEY, bookServiceData.getMyDealer().getName()),
                    GtmUtil.createPair(GtmUtil.GtmKey.DEALER_ID_KEY, bookServiceData.getMyDealer().getUniqueId()));
        }
    }

    @Override
    public void onSuccess() {
        if (bookServiceFlowView != null) {
            bookServiceFlowView.onSendWithSuccess();
        }
    }

    @Override
    public void onError(Exception e) {
        if (bookServiceFlowView != null) {
            // The message is built from the exception with the view's context, and the progress is
            // hidden so the user can retry.
            String message = ErrorMessageFactory.createMessageConcatString(bookServiceFlowView.getViewContext(), e);
            bookServiceFlowView.showDialog(message);
            bookServiceFlowView.hideNextBtnProgress();
        }
    }

    @Override
    public void updateBookingSubmitData(BookingSubmitData bookingSubmit) {
        bookServiceData.setBookingSubmitData(bookingSubmit);
    }

    @Override
    public void updateBookingDate(BookingCalendarData bookingCalendarData) {
        bookServiceData.setCalendarDate(bookingCalendarData);
    }

    @Override
    public void updateHoursData(BookingHoursUi hours) {
        bookServiceData.setBookingHoursData(hours);
        // Unlike setViewData, this always replaces the calendar date with the hours' current day.
        bookServiceData.setCalendarDate(new BookingCalendarData(hours.getCurrentDay()));
    }

    @Override
    public void updateServiceItems(ServiceItem item) {
        if(item != null){
            // A fresh BookingSubmitData holding only this item replaces any earlier submit data; a
            // null item is ignored.
            BookingSubmitData bookingSubmitData = new BookingSubmitData();
            bookingSubmitData.setServiceItem(item);
            updateBookingSubmitData(bookingSubmitData);
        }
    }
}
