/*
 * Callbacks for the mileage update screen: progress toggling, an error message, and the updated
 * CarDetails on success.
 */
package com.cynotia.myrenault.mvp.cotract.cars.update_mileage;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface UpdateMileageView extends BaseView{

    void showProgress();

    void hideProgress();

    void onMileageError(String message);

    void onUpdateMileageSuccess(CarDetails carDetails);
}
