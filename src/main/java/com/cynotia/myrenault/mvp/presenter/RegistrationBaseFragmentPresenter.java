/*
 * Shared base for the registration step presenters. It holds the step view, a ViewDataHolder of
 * field values and errors, and the dictionaries map, and gives subclasses helpers to validate
 * fields, write server errors into fields and push each field to a numbered view slot. Subclasses
 * implement displayViewData and usually call setFields before it, so that errors stored in
 * viewData reach the view. onDetach drops the view and the data, so anything that uses them needs
 * them supplied again.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationFragmentPresenter;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationStepsView;
import com.cynotia.myrenault.util.validator.Validator;

import java.util.Map;

abstract public class RegistrationBaseFragmentPresenter extends RegistrationFragmentPresenter {

    private static final Class<?> TAG = RegistrationBaseFragmentPresenter.class;

    //Views:
    protected RegistrationStepsView registrationView = null;

    //Data:
    protected ViewDataHolder viewData = new ViewDataHolder();
    /**
     * Dictionary arrays keyed by name, for example "gender" or "region" in the step 2 subclass;
     * null until setDictionaries supplies a map.
     */
    protected Map<String, DictionaryWS[]> dictionaries = null;

    public RegistrationBaseFragmentPresenter(RegistrationStepsView registrationView) {
        this.registrationView = registrationView;
    }

    //*****************************************************************************************************************************************************
    //******************************************* INTERFACE BEGIN *****************************************************************************************
    //*****************************************************************************************************************************************************

    @Override
    public void onDestroy(Context context) {
    }

    @Override
    public void onDestroyView(Context context) {
    }

    @Override
    public void onDetach(Context context) {
        // After this, subclass displayViewData returns early because viewData is null, until
        // getViewData or setViewData supplies a holder.
        registrationView = null;
        viewData = null;
    }

    //*****************************************************************************************************************************************************
    //******************************************* INTERFACE END *******************************************************************************************
    //*****************************************************************************************************************************************************

    @Override
    public abstract void displayViewData();

    @Override
    public ViewDataHolder getViewData() {
        // The base has no data to return; the step 1 and step 2 subclasses override this to return
        // viewData and create it when it is missing.
        return null;
    }

    @Override
    public boolean validateFields(Validator validator, ViewDataHolder.Field... element) {
        // A missing validator or field list counts as valid, which leaves the caller's combined
        // result unchanged. Otherwise the result is whatever the validator reports for the given
        // fields, checked with the view's context.
        if (element == null || validator == null)
            return true;
        else {
            return validator.validate(this.registrationView.getViewContext(), element);
        }
    }

    /**
     * Writes one field into the view slot numbered by step. The value is always written, and the
     * error text only when the field is flagged, with the extra error data passed along when
     * present. A null key or null field leaves the slot untouched, and the key is only
     * null-checked.
     */
    protected void displayFieldData(ViewDataHolder.FieldKey type, ViewDataHolder.Field field, int step) {
        if (type == null) {
            return;
        }
        if (field == null) {
            return;
        }
        registrationView.setFieldValue(step, field.value);
        if (field.error) {
            if (field.additionalData != null) {
                registrationView.setFieldError(step, field.errorText, field.additionalData);
            } else {
                registrationView.setFieldError(step, field.errorText);
            }
        }
    }

    @Override
    public void setViewData(ViewDataHolder viewData) {
        this.viewData = viewData;
    }

    @Override
    public void onSubmitClick() {
    }

    @Override
    public void validateVin(String vin) {
    }

    @Override
    public void onVinNotExistsClick() {
    }

    @Override
    public void onVinDuplicatedClick(boolean vinHasAssignedFith) {
    }

    @Override
    public Map<String, DictionaryWS[]> getDictionaries() {
        return dictionaries;
    }

    @Override
    public void setDictionaries(Map<String, DictionaryWS[]> dictionaries) {
        // Only the first non-null map is kept, and later calls are ignored while a map is held.
        // Passing null while none is held leaves it null.
        if (this.dictionaries == null)
            this.dictionaries = dictionaries;
    }

    /**
     * Marks a field as failed with the given message. A null message, or a key absent from
     * viewData, changes nothing, so fields the server did not report keep their current state.
     */
    public void setFields(ViewDataHolder.FieldKey viewType, String message) {
        if (message != null) {
            if (viewData.getField(viewType) != null) {
                viewData.getField(viewType).error = true;
                viewData.getField(viewType).errorText = message;
            }
        }
    }

    public void setFields(ViewDataHolder.FieldKey viewType, String message, Object additionalData) {
        if (message != null) {
            if (viewData.getField(viewType) != null) {
                viewData.getField(viewType).error = true;
                viewData.getField(viewType).errorText = message;
                viewData.getField(viewType).additionalData = additionalData;
            }
        }
    }


}
