/*
 * Base for the first add-a-car step presenter. Beyond the shared step behaviour, it adds handlers
 * for the user's answers when a VIN is not found or already exists.
 */
package com.cynotia.myrenault.mvp.cotract.cars.new_car.step1;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.steps.NewCarStepsPresenter;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.steps.NewCarStepsView;

public abstract class NewCarStep1Presenter extends NewCarStepsPresenter {

    /**
     * Passes the view up to NewCarStepsPresenter, which stores it in the protected view field.
     */
    public NewCarStep1Presenter(NewCarStepsView view) {
        super(view);
    }

    public abstract void vinNotExistsClick(CarDetails carDetails);

    public abstract void vinAlreadyExistsClick(CarDetails carDetails, boolean isRenaultDealer);

}
