/*
 * Callbacks the car details screen implements for progress, for showing a CarDetails and for a
 * load error message.
 */
package com.cynotia.myrenault.mvp.cotract.cars.details;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface CarDetailsView extends BaseView {

    void showProgress();

    void hideProgress();

    void showViewData(CarDetails carDetails);

    void onErrorCarLoad(String message);

}
