package com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.service_details;

import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.mvp.view.BaseView;

/**
 * View for service details. It toggles progress and takes either the loaded ServiceItem or a
 * failure message.
 */
public interface ServiceDetailsView extends BaseView {
    void hideProgress();

    void showProgress();

    void onServiceDetailsSuccess(ServiceItem serviceItem);

    void onServiceDetailsFailure(String message);
}
