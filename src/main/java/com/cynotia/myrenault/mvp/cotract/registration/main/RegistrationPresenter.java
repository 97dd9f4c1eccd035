/*
 * Declares the abstract presenter for the registration screen. Subclasses receive button, back,
 * date and next-step events from the view. They hold the stepper adapter, the view data and the
 * VIN details, and they start dictionary loading, password reminders by email or phone, and VIN
 * follow-ups.
 */
package com.cynotia.myrenault.mvp.cotract.registration.main;

import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;
import com.cynotia.myrenault.ui.adapters.RegistrationStepperAdapter;

import java.util.Calendar;

public abstract class RegistrationPresenter extends BasePresenter {

    public abstract void onButtonClick();

    public abstract void callDictionariesService();

    public abstract void setAdapter(RegistrationStepperAdapter adapter);

    public abstract void setViewData(ViewDataHolder viewDataHolder);

    public abstract boolean onBackPressed();

    public abstract void onNextStep(ViewDataHolder viewDataHolder, String hint);

    public abstract void remindPassword(String email);

    public abstract void vinDuplicationClick(boolean isVinValid);

    public abstract void vinNotExistsClick();

    public abstract void remindPasswordUsingPhone(String phone);

    public abstract void onDateSet(Calendar cal);

    public abstract void setVinDetails(VinDetails vinDetails);

    /**
     * Maps a step position to its title text; implementations decide the valid range.
     */
    public abstract String getTitle(int position);
}
