/*
 * Base callbacks every add-a-car step view implements: progress, messages, receiving the
 * CarDetails being built and naming its step by tag.
 */
package com.cynotia.myrenault.mvp.cotract.cars.new_car.steps;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface NewCarStepsView extends BaseView {

    void showProgress();

    void hideProgress();

    /**
     * The tag identifies the step, for example in the main view's onProcessingStepSuccess and
     * onProcessingStepFailure callbacks.
     */
    String getStepTag();

    void setCarDetails(CarDetails carDetails);

    void showSnackbarMessage(String message);

    void showToastMessage(String message);

    /**
     * Redeclared from BaseView with the same signature, so every step view must implement it.
     */
    @Override
    void onGoToOnline();
}
