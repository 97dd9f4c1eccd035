/*
 * Finalize view in the common package. It switches loading, error and normal layouts, shows data
 * and publishes the result.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.finalize;

import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface BookingFinalizeView extends BaseView {
    void showLoadingLayout();

    void showErrorLayout();

    void showErrorDialog(String msg);

    void showNormalLayout();

    void setAllData(NewBookServiceData newBookServiceData);

    void publishResult(NewBookServiceData newBookServiceData);

    /**
     * Returns a boolean, unlike the calendar view's getViewDate, which returns
     * BookingCalendarData.
     */
    boolean getViewDate();
}
