/*
 * Declares the confirmation step's presenter, which takes the collected view data and returns an
 * email string.
 */
package com.cynotia.myrenault.mvp.cotract.registration.step5;

import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class RegistrationConfirmPresenter extends BasePresenter {
	
	public abstract void setViewData(ViewDataHolder viewDataHolder);

	public abstract String getEmail();

}
