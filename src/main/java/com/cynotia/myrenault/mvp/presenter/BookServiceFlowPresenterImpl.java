/*
 * Coordinates a multi-step service-booking flow whose step views live in an AbstractFlowAdapter.
 * Steps push their data into one shared BookServiceData through the update methods.
 * showNextFragment and showPreviousFragment move the adapter position and hand it that data.
 * submitForm converts the data into a BookingServiceWs with ServiceBookingConverter and sends it
 * through BookServiceInteractorImpl, which answers via onSuccess or onError. The interactor is
 * registered in onResume and unregistered in onPause, and onDestroy only drops the flow view, so
 * callbacks after it are ignored.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.impl.BookServiceInteractorImpl;
import com.cynotia.myrenault.model.converter.ServiceBookingConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.CarDealerModel;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.booking.BookServiceData;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.booking.BookingServiceWs;
import com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitView;
import com.cynotia.myrenault.mvp.cotract.booking.service.BookServiceFlowPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.service.BookServiceFlowView;
import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.util.analytics.GtmUtil;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

import java.util.Calendar;

public class BookServiceFlowPresenterImpl extends BookServiceFlowPresenter implements BookServiceInteractorImpl.Callback {


    protected BookServiceFlowView bookServiceFlowView;

    protected AbstractFlowAdapter adapter;
    protected BookServiceData bookServiceData;
    protected BookServiceInteractorImpl bookServiceInteractor;
    /**
     * Turns the collected BookServiceData into the request object at submit time.
     */
    protected UiConverter<BookingServiceWs, BookServiceData> converter;

    public BookServiceFlowPresenterImpl(BookServiceFlowView bookServiceFlowView, AbstractFlowAdapter adapter) {
        bookServiceData = new BookServiceData();
        bookServiceInteractor = null;
        converter = new ServiceBookingConverter();

        this.bookServiceFlowView = bookServiceFlowView;
        this.adapter = adapter;
        this.bookServiceFlowView.setAdapter(adapter);
        this.bookServiceInteractor = new BookServiceInteractorImpl();
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        bookServiceInteractor.register(context, this);
    }

    @Override
    public void onPause(Context context) {
        bookServiceInteractor.unregister(context);
        super.onPause(context);
    }

    @Override
    public void onDestroy(Context context) {
        bookServiceFlowView = null;
    }


    @Override
    public boolean onBackPressed() {
        // Returns true only at position 0 or below, leaving the flow in place; otherwise it steps
        // back and returns false.
        if (adapter.getCurrentPosition() <= 0) {
            return true;
        } else {
            FlowBaseView flowBaseView = adapter.getRegistrationStepsView();
            if (flowBaseView != null) {
                // Keeps the current step's unsaved data before leaving it; a null or unrecognised
                // object makes setViewData throw.
                setViewData(flowBaseView.getTmpViewData());
            }
            showPreviousFragment();
            return false;
        }
    }

    /**
     * Routes the object by its runtime type: a CarDealerModel sets both car and dealer, and each
     * of the other three types sets one field.
     */
    private void setViewData(Object object) {
        if (object instanceof CarDealerModel) {
            CarDealerModel carDealerModel = (CarDealerModel) object;
            bookServiceData.setCarDetails(carDealerModel.getCarDetails());
            bookServiceData.setMyDealer(carDealerModel.getMyDealer());
        } else if (object instanceof CarDetails) {
            CarDetails carDetails = (CarDetails) object;
            bookServiceData.setCarWithUpdatedMileage(carDetails);
        } else if (object instanceof AccountWS) {
            AccountWS contactData = (AccountWS) object;
            bookServiceData.setContactData(contactData);
        } else if (object instanceof BookingSubmitData) {
            BookingSubmitData bookingSubmitData = (BookingSubmitData) object;
            bookServiceData.setBookingSubmitData(bookingSubmitData);
        } else {
            throw new IllegalArgumentException("Invalid data");
        }
    }

    @Override
    public void onNextClick() {
        FlowBaseView flowBaseView = adapter.getRegistrationStepsView();
        if (flowBaseView != null) {
            bookServiceFlowView.showNextBtnProgress();
            if (!flowBaseView.onSubmitClick()) {
                bookServiceFlowView.hideNextBtnProgress();
            }
        }
    }

    @Override
    public void showNextFragment() {
        // updateData runs before showFragment so the step being shown sees the latest shared data.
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
        FlowBaseView flowBaseView = adapter.getRegistrationStepsView();
        if (flowBaseView != null) {
            flowBaseView.refreshIfRequired();
        }
    }

    @Override
    public void updateCar(CarDetails car) {
        bookServiceData.setCarDetails(car);
    }

    @Override
    public void updateDealer(MyDealer dealer) {
        bookServiceData.setMyDealer(dealer);
    }

    @Override
    public void updateServiceLocation(ServiceLocation serviceLocation) {
        bookServiceData.setServiceLocation(serviceLocation);
    }

    @Override
    public String getCurrentStepTitle(int currentPosition) {
        return (String) adapter.getPageTitle(currentPosition);
    }

    @Override
    public void updateCarWithMileage(CarDetails carDetails) {
        bookServiceData.setCarWithUpdatedMileage(carDetails);
    }

    @Override
    public void updateContactDetails(AccountWS contactDetails) {
        bookServiceData.setContactData(contactDetails);
    }

    @Override
    public void submitForm() {
        // Nothing is sent after onDestroy, because the flow view is then null.
        if (bookServiceData != null && bookServiceFlowView != null) {
            bookServiceFlowView.showNextBtnProgress();
            // The conversion takes the data as it stands at submit time; updates made later do not
            // reach this request.
            BookingServiceWs bookingService = converter.convert(bookServiceData);
            bookServiceInteractor.setBookingService(bookingService);
            bookServiceInteractor.invoke();
            sendGtmInfo();
        }
    }

    private void sendGtmInfo() {
        // Analytics are pushed only when both a dealer and a car are chosen.
        if (bookServiceData != null && bookServiceData.getMyDealer() != null && bookServiceData.getCarDetails() != null) {
            GtmUtil.pushFA(bookServiceFlowView.getViewContext(), GtmUtil.GtmEvent.BOOK_SERVICE_EVENT,
                    GtmUtil.createPair(GtmUtil.GtmKey.CAR_NAME_KEY, bookServiceData.getCarDetails().getName()),
                    GtmUtil.createPair(GtmUtil.GtmKey.DEALER_NAME_KEY, bookServiceData.getMyDealer().getName()),
                    GtmUtil.createPair(GtmUtil.GtmKey.DEALER_ID_KEY, bookServiceData.getMyDealer().getUniqueId()));
        }
    }

    @Override
    public void updateBookingSubmitData(BookingSubmitData bookingSubmitData) {
        bookServiceData.setBookingSubmitData(bookingSubmitData);
    }

    @Override
    public void updateBookingDate(Calendar calendar) {
        FlowBaseView flowBaseView = adapter.getRegistrationStepsView();
        // The date goes only to a step that is a BookingSubmitView; at any other step it is
        // dropped.
        if (flowBaseView instanceof BookingSubmitView) {
            BookingSubmitView view = (BookingSubmitView) flowBaseView;
            view.onDateSet(calendar);
        }
    }

    @Override
    public void updateServiceItems(ServiceItem serviceItem) {
        // A null item is ignored; otherwise the stored BookingSubmitData is replaced by a new one
        // holding only this item, so earlier submit data is discarded.
        if (serviceItem != null) {
            BookingSubmitData bookingSubmitData = new BookingSubmitData();
            bookingSubmitData.setServiceItem(serviceItem);
            updateBookingSubmitData(bookingSubmitData);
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
            // The error text is made by concatenating the messages ErrorMessageFactory derives
            // from the exception, and then the next-button progress is cleared.
            bookServiceFlowView.showDialog(ErrorMessageFactory.createMessageConcatString(bookServiceFlowView.getViewContext(), e));
            bookServiceFlowView.hideNextBtnProgress();
        }
    }
}
