/*
 * Declares the first registration step's view, with integer ids 1 to 5 for its fields.
 */
package com.cynotia.myrenault.mvp.cotract.registration.step1;

import com.cynotia.myrenault.mvp.cotract.registration.RegistrationStepsView;

public interface RegistrationStep1View extends RegistrationStepsView {
    int EMAIL_FIELD = 1;
    int PASSWORD_FIELD = 2;
    int REPEAT_PASSWORD_FIELD = 3;
    int CHECK_EMAIL_FIELD = 4;
    int LEGAL_TERMS_FIELD = 5;
}
