/*
 * Declares the VIN step's view. It exposes the VIN details it holds and receives the results of
 * VIN validation and the duplication check. It also fixes string tags for its dialogs, fragment
 * and saved-data keys.
 */
package com.cynotia.myrenault.mvp.cotract.registration.step3;

import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.VinDuplicationWs;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationStepsView;

public interface RegistrationStep3View extends RegistrationStepsView {
    int VIN_HINT_DIALOG_TAG = 1;
    String VIN_HINT_DIALOG_TEXT_TAG = "vin_hint_dialog";
    String REG_VIEW_DATA_KEY = "RegistrationStep3DataKey";
    String REG_VIEW_DICTIONARY_KEY = "RegistrationStep3DictionaryKey";
    String FRAGMENT_TAG = "RegistrationStep3Fragment";
    String VIN_CONFIRMATION_TAG = "vin_confirmation_dialog";
    String DATE_PICKER_TAG = "DatePickerDialogTag";

    /**
     * Field ids here start at 2, and DATE_PICKER_DIALOG has the same value 1 as
     * VIN_HINT_DIALOG_TAG.
     */
    int VIN_FIELD = 2;
    int PURCHASE_DATE = 3;
    int DATE_PICKER_DIALOG = 1;

    VinDetails getVinDetails();
    void onVinValidateSuccess(VinDetails vinDetails);
    void onVinDuplicationSuccess(VinDuplicationWs vinDup);
    void onVinDuplicationFailure(Exception e);

}
