/*
 * Callbacks for the main add-a-car screen. It reports the success or failure of each step by its
 * string tag, and it reports the end result as a new CarDetails or a NewCarException.
 */
package com.cynotia.myrenault.mvp.cotract.cars.new_car.main;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.util.errors.NewCarException;

public interface NewCarView extends BaseView {

    void showProgress();

    void hideProgress();

    /**
     * The stepTag identifies which step produced the result, matching the tag a step view returns
     * from getStepTag.
     */
    void onProcessingStepSuccess(String stepTag, CarDetails carDetails);

    void onProcessingStepFailure(String stepTag, NewCarException error);

    void showSnackbarMessage(String message);

    void showToastMessage(String message);

    /**
     * The extra is typed Object, so the implementation determines what it carries.
     */
    void finishProcess(String message, Object extra);

    void onNewCarSuccess(String message, CarDetails newCarDetails);

    void onNewCarError(NewCarException error);
}
