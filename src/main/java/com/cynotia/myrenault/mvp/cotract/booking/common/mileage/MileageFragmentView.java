/*
 * Mileage screen view on BaseView: it sets and reads CarDetails, publishes validated results, and
 * reports errors either as a message or as a Throwable.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.mileage;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface MileageFragmentView extends BaseView {

    /**
     * As a field of an interface it is implicitly public static final and shared by every
     * implementer.
     */
    String TAG = "MileageFragmentViewTag";

    /**
     * Sets car details object to view
     *
     * @param carDetails - car details
     */
    void setCarDetails(CarDetails carDetails);

    void updateMileage();

    void publishValidationSuccess(CarDetails carDetails);

    CarDetails getViewData();

    void onMileageError(String errorMessage);

    void onMileageError(Throwable throwable);

    void onMileageSuccess(CarDetails carDetails);

    interface Callback {
        void onMileageSuccess(CarDetails carDetails);

        void onMileageError(Throwable throwable);
    }
}
