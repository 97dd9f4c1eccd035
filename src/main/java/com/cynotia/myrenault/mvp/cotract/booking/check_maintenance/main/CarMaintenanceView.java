package com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.main;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.mvp.view.BaseView;

import java.util.List;

/**
 * View for the car maintenance screen. It toggles a progress indicator and takes the results of
 * loading car details and services.
 */
public interface CarMaintenanceView extends BaseView {

    void hideProgress();

    void showProgress();

    void onCarServicesSuccess(List<ServiceItem> serviceItems);

    void onCarDetailsSuccess(CarDetails carDetails);

    /**
     * Failure gets a plain message string, while the success callbacks get model objects.
     */
    void onCarDetailsFailure(String errorMsg);
}
