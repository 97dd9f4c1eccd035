package com.cynotia.myrenault.ui.base;

import com.cynotia.myrenault.mvp.view.FlowBaseView;

/**
 * What a flow presenter needs of its stepper adapter: the position of the step shown, its title
 * and view, and a way to hand the flow's data to that step.
 */
public interface AbstractFlowAdapter {

    int getCurrentPosition();

    /**
     * @return the new position; it stays at the last step
     */
    int increasePosition();

    /**
     * @return the new position; it stays at 0
     */
    int decreasePosition();

    CharSequence getPageTitle(int position);

    /**
     * @return the step shown at the current position, or null when there are no steps
     */
    FlowBaseView getRegistrationStepsView();

    /**
     * Keeps the flow's data and passes the current step its part of it.
     */
    void updateData(Object data);

    void clear();
}
