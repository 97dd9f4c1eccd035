/*
 * Abstract presenter with one operation, which activates an account from an AccountActivationWS
 * payload.
 */
package com.cynotia.myrenault.mvp.cotract.login.activate_account;

import com.cynotia.myrenault.model.webservice.domain.AccountActivationWS;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class ActivateAccountPresenter extends BasePresenter {
    public abstract void activateAccount(AccountActivationWS acc);
}
