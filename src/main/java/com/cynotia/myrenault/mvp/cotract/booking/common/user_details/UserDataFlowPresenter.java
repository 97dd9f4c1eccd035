/*
 * Abstract presenter for a user-details step on BaseFragmentPresenter: it gets and sets an
 * AccountWS, loads and reloads the profile, and returns a boolean on submit.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.user_details;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.presenter.base.BaseFragmentPresenter;

public abstract class UserDataFlowPresenter extends BaseFragmentPresenter {

    public abstract void setAccount(AccountWS accountWS);

    public abstract boolean onSubmitClick();

    public abstract AccountWS getAccount();

    public abstract void loadUserProfile();

    public abstract void reloadProfile();

    /**
     * Non-abstract with an empty body, so the car details are dropped unless a subclass overrides
     * it.
     */
    public void setCarDetails(CarDetails carDetails) {
    }
}
