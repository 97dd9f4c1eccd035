/*
 * Adds two CarDetails methods to UserDataFlowView, so one view can take both account data and car
 * details.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.user_car;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.booking.common.user_details.UserDataFlowView;

public interface UserCarDataFlowView extends UserDataFlowView {

    void setCarDetails(CarDetails carDetails);

    void onCarDetailsUpdate(CarDetails carDetails);
}
