/*
 * Stand-in for the Step interface of the stepstone material-stepper library (not served by any
 * registry in a usable version). Written from the app's callers.
 */
package com.stepstone.stepper;

/**
 * One page of a {@link StepperLayout}. A step is a Fragment that the adapter hands out.
 */
public interface Step {

    /**
     * Asked before the stepper leaves this step going forward.
     *
     * @return null when the step is valid, otherwise the error handed back to {@link #onError}
     */
    VerificationError verifyStep();

    /** Called when this step becomes the shown one. */
    void onSelected();

    /** Called when {@link #verifyStep()} refused to let the stepper move on. */
    void onError(VerificationError error);
}
