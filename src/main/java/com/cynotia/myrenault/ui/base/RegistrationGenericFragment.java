package com.cynotia.myrenault.ui.base;

import com.cynotia.myrenault.mvp.cotract.registration.RegistrationStepsView;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;

import java.util.Calendar;

/**
 * One step of the registration. RegistrationActivity moves between steps itself, so the stepper's
 * verification lets every step pass. The VIN, date and dictionary-error callbacks concern only
 * some steps; the others keep these empty defaults.
 */
public abstract class RegistrationGenericFragment extends GenericFragment implements Step, RegistrationStepsView {

    /**
     * @return null, so the stepper treats the step as valid
     */
    @Override
    public VerificationError verifyStep() {
        return null;
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onError(VerificationError error) {

    }

    @Override
    public void onDictionariesLoadedError(Exception exception) {

    }

    @Override
    public void onVinNotExistsClick() {

    }

    @Override
    public void onVinDuplicatedClick(boolean updateVehicle) {

    }

    @Override
    public void onDateSet(Calendar calendar) {

    }
}
