package com.cynotia.myrenault.ui.base;

import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;

/**
 * One step of a booking or contact flow. The flow presenter moves between steps through
 * {@link FlowBaseView#onSubmitClick()}, so the stepper's own verification lets every step pass.
 */
public abstract class FlowGenericFragment extends GenericFragment implements Step, FlowBaseView {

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
}
