/*
 * Abstract presenter driving a contact-dealer flow, with one update method per collected piece:
 * car, dealer, subject, message and contact account. It also covers step navigation through next,
 * back and a title lookup by step index, and ends with submitForm.
 */
package com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.flow;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.ContactDealerMessage;
import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class ContactFlowPresenter extends BasePresenter {
    public abstract void updateCar(CarDetails car);

    public abstract void updateDealer(MyDealer dealer);

    public abstract void updateSubject(ContactDealerSubject subject);

    public abstract void updateMessageData(ContactDealerMessage messageData);

    public abstract void showNextFragment();

    public abstract void updateContactDetails(AccountWS account);

    public abstract String getCurrentStepTitle(int currentStep);

    public abstract void onRefreshActualViewIfRequired();

    public abstract void onNextClick();

    public abstract void submitForm();

    public abstract boolean onBackPressed();

    /**
     * Kept apart from updateCar, this gives the mileage path its own entry point with the same
     * CarDetails type.
     */
    public abstract void updateCarWithMileage(CarDetails car);
}
