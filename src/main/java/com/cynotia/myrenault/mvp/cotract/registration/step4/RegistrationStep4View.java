/*
 * Declares the fourth registration step's view, with date-picker and fragment tags, field ids 3 to
 * 5, and a setter that hands in VIN details.
 */
package com.cynotia.myrenault.mvp.cotract.registration.step4;

import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationStepsView;

public interface RegistrationStep4View extends RegistrationStepsView {
    int DATE_PICKER_DIALOG = 1;
    String DATE_PICKER_TAG = "DatePickerDialogTag";
    String FRAGMENT_TAG = "RegistrationStep4Fragment";

    int DATE_OF_REGISTRATION_FIELD = 3;
    int NEW_USED = 4;
    int RECOMMENDED_FIELD = 5;

    void setVinDetails(VinDetails vinDetails);
}
