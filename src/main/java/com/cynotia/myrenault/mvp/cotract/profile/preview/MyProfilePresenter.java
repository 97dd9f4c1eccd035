/*
 * Abstract presenter for the profile preview screen. It reacts to edit, privacy-policy and refresh
 * taps, calls the account service, and converts an account into display data. It keeps the current
 * account through setAccount and getAccount and exposes the current dictionaries.
 */
package com.cynotia.myrenault.mvp.cotract.profile.preview;

import com.cynotia.myrenault.model.ui.Dictionary;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class MyProfilePresenter extends BasePresenter {

    //region public abstract methods

    public abstract void onEditClicked();

    public abstract void onPrivacyPolicyClicked();

    public abstract void onRefreshClicked();

    public abstract void callAccountService();

    public abstract void convertAccountToUi(AccountWS account);

    public abstract Dictionary getCurrentDictionaries();

    public abstract void setAccount(AccountWS result);

    public abstract AccountWS getAccount();
    //endregion

}
