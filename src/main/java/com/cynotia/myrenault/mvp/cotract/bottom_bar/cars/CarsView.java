/*
 * View contract for the cars tab: progress toggling, a success callback with the CarDetails list,
 * and snackbar, toast and failure messages.
 */
package com.cynotia.myrenault.mvp.cotract.bottom_bar.cars;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.view.BaseView;

import java.util.List;

public interface CarsView extends BaseView {
    void showProgress();
    void hideProgress();
    void onCarsLoadSuccess(List<CarDetails> cars);
    void showSnackbarMessage(String message);
    void showToastMessage(String message);
    void onCarLoadFailure(String message);
    @Override
    void onGoToOnline();
}
