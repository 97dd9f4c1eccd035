/*
 * Coordinates a multi-step contact-dealer wizard. It builds a stepper adapter of step fragments
 * and accumulates every step's answers into one shared ContactDealerData. Next clicks hand
 * validation to the current step, which reports back through the update methods and
 * showNextFragment. Back clicks save the step's unsubmitted data and move one step back.
 * submitForm sends the accumulated data through the contact-dealer interactor and pushes an
 * analytics event; the interactor then calls back with success or error, but only while its
 * listener is registered between onResume and onPause.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.ContactDealerInteractor;
import com.cynotia.myrenault.interactor.impl.ContactDealerInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDealerModel;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.ContactDealerData;
import com.cynotia.myrenault.model.ui.ContactDealerMessage;
import com.cynotia.myrenault.model.ui.ContactDealerResponse;
import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.flow.ContactFlowPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.flow.ContactFlowView;
import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.cynotia.myrenault.ui.adapters.ContactDealerStepperAdapter;
import com.cynotia.myrenault.util.analytics.GtmUtil;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

public class ContactFlowPresenterImpl extends ContactFlowPresenter implements ContactDealerInteractor.OnServiceListener {

    private ContactFlowView contactFlowView;
    /**
     * Single accumulator shared by all steps; it is handed to the adapter on every page change so
     * the newly shown step sees earlier answers.
     */
    private ContactDealerData contactDealerData = new ContactDealerData();
    private ContactDealerStepperAdapter adapter;
    private ContactDealerInteractor contactDealerInteractor = null;

    public ContactFlowPresenterImpl(ContactFlowView view) {
        contactFlowView = view;
        // The adapter uses the view's fragment manager, and the view later shows steps by the
        // adapter position it returns.
        adapter = new ContactDealerStepperAdapter(view.getSupportFragmentManager(), view.getViewContext());
        contactFlowView.setAdapter(adapter);
        contactDealerInteractor = new ContactDealerInteractorImpl(view.getViewContext());
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        contactDealerInteractor.registerListener(this);
    }

    @Override
    public void onPause(Context context) {
        contactDealerInteractor.unregisterListener();
        super.onPause(context);
    }

    @Override
    public void onDestroy(Context context) {
        contactFlowView = null;
    }

    @Override
    public boolean onBackPressed() {
        int currentPosition = adapter.getCurrentPosition();
        // At the first step the position is left unchanged and true is returned, leaving the back
        // press to the caller; false means the presenter handled it.
        if (currentPosition <= 0) {
            return true;
        }

        // The current step's temporary input is stored before moving back, so returning to that
        // step later keeps what the user had entered.
        FlowBaseView fragment = adapter.getRegistrationStepsView();
        if (fragment != null) {
            Object data = fragment.getTmpViewData();
            setViewData(data);
        }

        showPreviousFragment();
        return false;
    }

    /**
     * Routes by runtime type: CarDealerModel sets both car and dealer, while a bare CarDetails
     * goes to the mileage setter rather than setCarDetails; null or any other type is ignored.
     */
    private void setViewData(Object data) {
        if (data instanceof ContactDealerSubject) {
            contactDealerData.setContactDealerSubject((ContactDealerSubject) data);
        } else if (data instanceof CarDealerModel) {
            CarDealerModel model = (CarDealerModel) data;
            contactDealerData.setCarDetails(model.getCarDetails());
            contactDealerData.setMyDealer(model.getMyDealer());
        } else if (data instanceof CarDetails) {
            CarDetails carDetails = (CarDetails) data;
            contactDealerData.setCarWithUpdatedMileage(carDetails);
        } else if (data instanceof AccountWS) {
            AccountWS account = (AccountWS) data;
            contactDealerData.setContactData(account);
        } else if (data instanceof ContactDealerMessage) {
            ContactDealerMessage dealerMessage = (ContactDealerMessage) data;
            contactDealerData.setContactDealerMessage(dealerMessage);
        }
    }

    @Override
    public void onNextClick() {
        FlowBaseView fragment = adapter.getRegistrationStepsView();
        if (fragment != null) {
            // Progress is shown before the step validates and hidden at once if the step rejects;
            // when the step accepts, it stays visible here.
            contactFlowView.showNextBtnProgress();
            if (!fragment.onSubmitClick()) {
                contactFlowView.hideNextBtnProgress();
            }
        }
    }

    @Override
    public void showNextFragment() {
        // The position is advanced before updateData, so the adapter fills the step that is about
        // to be shown.
        int currentPosition = adapter.increasePosition();
        adapter.updateData(contactDealerData);
        contactFlowView.showFragment(currentPosition);
    }

    /**
     * Mirror of showNextFragment; called from onBackPressed only after the position-0 check, so it
     * does not move back from the first step.
     */
    public void showPreviousFragment() {
        int currentPosition = adapter.decreasePosition();
        adapter.updateData(contactDealerData);
        contactFlowView.showFragment(currentPosition);
    }

    @Override
    public void onRefreshActualViewIfRequired() {
        FlowBaseView fragment = adapter.getRegistrationStepsView();
        if (fragment != null) {
            fragment.refreshIfRequired();
        }
    }

    @Override
    public void updateSubject(ContactDealerSubject subject) {
        contactDealerData.setContactDealerSubject(subject);
    }

    @Override
    public void updateCar(CarDetails carDetails) {
        contactDealerData.setCarDetails(carDetails);
    }

    @Override
    public void updateDealer(MyDealer dealer) {
        contactDealerData.setMyDealer(dealer);
    }

    @Override
    public String getCurrentStepTitle(int position) {
        // The cast expects the adapter to return page titles as String.
        return (String) adapter.getPageTitle(position);
    }

    @Override
    public void updateCarWithMileage(CarDetails carDetails) {
        contactDealerData.setCarWithUpdatedMileage(carDetails);
    }

    @Override
    public void updateContactDetails(AccountWS account) {
        contactDealerData.setContactData(account);
    }

    @Override
    public void updateMessageData(ContactDealerMessage contactDealerMessage) {
        contactDealerData.setContactDealerMessage(contactDealerMessage);
    }

    @Override
    public void submitForm() {
        contactFlowView.showNextBtnProgress();
        // Parameters must be set before the call, since callContactDealer takes no arguments.
        contactDealerInteractor.addParameters(contactDealerData);
        contactDealerInteractor.callContactDealer();

        // The event is pushed as soon as the request starts, independent of whether it later
        // succeeds.
        pushGtmEvent(contactFlowView.getViewContext(), GtmUtil.GtmEvent.CONTACT_DEALER_EVENT, contactDealerData);
    }

    private void pushGtmEvent(Context context, GtmUtil.GtmEvent contactDealerEvent, ContactDealerData contactDealerData) {
        MyDealer myDealer = contactDealerData.getMyDealer();
        CarDetails carDetails = contactDealerData.getCarDetails();
        ContactDealerSubject contactDealerSubject = contactDealerData.getContactDealerSubject();
        // A missing dealer, car or subject is replaced by the gtm_unknown_value string, so the
        // event carries all four keys.
        String dealerID = myDealer != null ? myDealer.getUniqueId() : contactFlowView.getViewContext().getString(R.string.gtm_unknown_value);
        String dealerName = myDealer != null ? myDealer.getName() : contactFlowView.getViewContext().getString(R.string.gtm_unknown_value);
        String carName = carDetails != null ? carDetails.getName() : contactFlowView.getViewContext().getString(R.string.gtm_unknown_value);
        String contactDealerSubjectID = contactDealerSubject != null ? contactDealerSubject.getId() : contactFlowView.getViewContext().getString(R.string.gtm_unknown_value);

        GtmUtil.pushFA(context, contactDealerEvent,
                GtmUtil.createPair(GtmUtil.GtmKey.CAR_NAME_KEY, carName),
                GtmUtil.createPair(GtmUtil.GtmKey.CONTACT_DEALER_SUBJECT_KEY, contactDealerSubjectID),
                GtmUtil.createPair(GtmUtil.GtmKey.DEALER_NAME_KEY, dealerName),
                GtmUtil.createPair(GtmUtil.GtmKey.DEALER_ID_KEY, dealerID));
    }

    @Override
    public void onContactDealerSuccess(ContactDealerResponse contactDealerResponse) {
        // The callback can arrive after onDestroy has dropped the view, in which case the result
        // is ignored.
        if (contactFlowView != null) {
            contactFlowView.onDealerContactedSuccess(contactDealerResponse.getResponse());
        }
    }

    @Override
    public void onContactDealerError(Throwable error) {
        if (contactFlowView != null) {
            // The error is turned into readable text, and the button progress is cleared so the
            // user can submit again.
            contactFlowView.showDialog(ErrorMessageFactory.createMessageConcatString(contactFlowView.getViewContext(), error));
            contactFlowView.hideNextBtnProgress();
        }
    }
}
