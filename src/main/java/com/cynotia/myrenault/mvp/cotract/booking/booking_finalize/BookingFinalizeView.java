/*
 * View side of the booking finalize screen. It switches between loading, error and normal layouts
 * and shows an error dialog.
 */
package com.cynotia.myrenault.mvp.cotract.booking.booking_finalize;

import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface BookingFinalizeView extends BaseView {
    void showLoadingLayout();

    void showErrorLayout();

    void showErrorDialog(String msg);

    void showNormalLayout();

    void setAllData(NewBookServiceData newBookServiceData);

    /**
     * Takes the same NewBookServiceData type that setAllData receives.
     */
    void publishResult(NewBookServiceData newBookServiceData);
}
