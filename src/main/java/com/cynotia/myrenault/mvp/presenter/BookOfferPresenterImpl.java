/*
 * Runs the offer-booking step. updateOfferId and updateCars fill a BookOfferData, and submitForm
 * copies both values into a BookOfferInteractor, starts it and pushes an analytics event. The
 * interactor is registered in onResume and unregistered in onPause. Its result comes back through
 * onOfferBooked or onOfferBookingError, and each clears the next-button progress. onNextClick
 * delegates to the adapter's current step view, which decides whether submission proceeds.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.impl.BookOfferInteractor;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookOfferData;
import com.cynotia.myrenault.mvp.cotract.booking.book_offer.BookOfferPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.service.BookServiceFlowView;
import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.analytics.GtmUtil;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

import java.util.List;

public class BookOfferPresenterImpl extends BookOfferPresenter implements BookOfferInteractor.BookOfferCallback {

    /**
     * Marks the first car, which gets no ", " separator before its name.
     */
    private static final int FIRST_INDEX = 0;
    private final BookServiceFlowView view;
    private BookOfferInteractor interactor;
    private AbstractFlowAdapter abstractFlowAdapter;

    private BookOfferData bookOfferData;

    /**
     * The adapter is handed to the view at once, so the view must be non-null here even though
     * later methods check it.
     */
    public BookOfferPresenterImpl(BookServiceFlowView bookingFlowView, AbstractFlowAdapter adapter) {
        bookOfferData = new BookOfferData();
        this.view = bookingFlowView;
        this.interactor = new BookOfferInteractor();

        this.abstractFlowAdapter = adapter;
        this.view.setAdapter(adapter);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        interactor.unregister(context);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        interactor.register(context, this);
    }

    @Override
    public void updateCars(List<CarDetails> cars) {
        bookOfferData.setCarDetailsList(cars);
    }

    @Override
    public void updateOfferId(long offerId) {
        bookOfferData.setOfferId(offerId);
    }

    @Override
    public void submitForm() {
        if (view != null) {
            view.showNextBtnProgress();
            // Offer id and cars are set before invoke so the request carries them.
            interactor.setOfferId(bookOfferData.getOfferId());
            interactor.setCarsForBook(bookOfferData.getCarDetailsList());
            interactor.invoke();
            sendGtmInfo();
        }
    }

    private void sendGtmInfo() {
        // The event is sent only when at least one car is chosen; cars named A, B and C give the
        // name value "A, B, C".
        if (bookOfferData != null && !Collections.isEmpty(bookOfferData.getCarDetailsList())) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bookOfferData.getCarDetailsList().size(); i++) {
                CarDetails details = bookOfferData.getCarDetailsList().get(i);
                if (i != FIRST_INDEX) {
                    builder.append(", ");
                }
                builder.append(details.getName());
            }

            GtmUtil.pushFA(view.getViewContext(), GtmUtil.GtmEvent.BOOK_SERVICE_EVENT,
                    GtmUtil.createPair(GtmUtil.GtmKey.USER_INTERACTION_VALUE_KEY, bookOfferData.getOfferId()),
                    GtmUtil.createPair(GtmUtil.GtmKey.CAR_NAME_KEY, builder.toString()));
        }
    }

    @Override
    public void onNextClick() {
        FlowBaseView flowBaseView = abstractFlowAdapter.getRegistrationStepsView();
        if (flowBaseView != null) {
            view.showNextBtnProgress();
            // A false result means the step did not submit, so progress is turned off again; on
            // true the spinner stays until a booking callback.
            if (!flowBaseView.onSubmitClick()) {
                view.hideNextBtnProgress();
            }
        }
    }

    @Override
    public void onOfferBooked(String msg) {
        if (view != null) {
            view.hideNextBtnProgress();
            view.showSuccessMessage(msg);
            view.onSendWithSuccess();
        }
    }

    @Override
    public void onOfferBookingError(Exception ex) {
        if (view != null) {
            // The dialog text is built from the exception by ErrorMessageFactory before progress
            // is hidden.
            view.showDialog(ErrorMessageFactory.createMessageString(view.getViewContext(), ex));
            view.hideNextBtnProgress();
        }
    }

    @Override
    public void onDestroy(Context context) {

    }
}
