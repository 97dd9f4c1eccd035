/*
 * Host view contract for the registration steps. Fragments report field errors and values by
 * integer id, dictionary load results, the validation outcome and date selection, and they forward
 * submit and VIN dialog actions. getViewData and setViewData let the form holder be read from and
 * written back to this view.
 */
package com.cynotia.myrenault.mvp.cotract.registration;

import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.view.BaseView;

import java.util.Calendar;
import java.util.Map;

public interface RegistrationStepsView extends BaseView {

    void setFieldError(int id, Object error);

    /**
     * This overload carries the offending value alongside the error, keyed by a type integer
     * instead of a field id.
     */
    void setFieldError(int type, Object value, Object error);

    void setFieldValue(int id, Object value);

    void onDictionariesLoadedError(Exception exception);

    void onDictionariesLoadedSuccess(Map<String, DictionaryWS[]> dictionaries);

    ViewDataHolder getViewData();

    void setViewData(ViewDataHolder viewDataHolder);

    void hideRegistrationProgress();

    void showRegistrationProgress();

    void onSubmitClick();

    void onVinNotExistsClick();

    void onVinDuplicatedClick(boolean updateVehicle);

    void onValidationSuccess();

    void onValidationError(int state);

    void onDateSet(Calendar calendar);

}
