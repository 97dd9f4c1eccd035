/*
 * Base presenter for the registration step fragments. It holds the form data holder and
 * dictionaries and handles submit, VIN checks and field validation. loadCities and onDateSet have
 * empty bodies, so only steps that need city lookup or date picking override them; the other steps
 * inherit no-ops.
 */
package com.cynotia.myrenault.mvp.cotract.registration;

import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.presenter.base.BaseFragmentPresenter;
import com.cynotia.myrenault.util.validator.Validator;

import java.util.Calendar;
import java.util.Map;

public abstract class RegistrationFragmentPresenter extends BaseFragmentPresenter {

    public void loadCities(String city) {
    }

    public void onDateSet(Calendar date) {
    }

    public abstract ViewDataHolder getViewData();

    public abstract void setViewData(ViewDataHolder viewDataHolder);

    public abstract void displayViewData();

    public abstract void onSubmitClick();

    public abstract void onVinNotExistsClick();

    public abstract void onVinDuplicatedClick(boolean updateVehicle);

    /**
     * Varargs: any number of fields are checked with the supplied validator, and the outcome comes
     * back as a single boolean.
     */
    public abstract boolean validateFields(Validator validator, ViewDataHolder.Field... fields);

    public abstract void setDictionaries(Map<String, DictionaryWS[]> dictionaries);

    public abstract Map<String, DictionaryWS[]> getDictionaries();

    public abstract void validateVin(String vin);

}
