/*
 * Callbacks for the first add-a-car step. They report the outcome of checking the VIN list and of
 * validating a VIN, whether the VIN was not found, already exists, was validated into a CarDetails
 * or failed with an error message.
 */
package com.cynotia.myrenault.mvp.cotract.cars.new_car.step1;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.webservice.domain.VinInvalidWs;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.steps.NewCarStepsView;

public interface NewCarStep1View  extends NewCarStepsView {

    void onVinInvalidSuccess(VinInvalidWs vinInvalids);

    void onVinInvalidFailure(String error);

    void onVinNotExists(String vin);

    void onVinAlreadyExists(String vin);

    void onVinValidationSuccess(CarDetails carDetails);

    void onVinError(String errorMessage);
}
