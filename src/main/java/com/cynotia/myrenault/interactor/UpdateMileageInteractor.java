/*
 * Contract for sending a new mileage for a car and reporting the outcome to a listener registered
 * against a Context.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.model.ui.CarDetails;

public interface UpdateMileageInteractor {

    void updateMileage(Long carId, Long mileage);

    void registerListener(Context activity, UpdateMileageInteractorListener listener);

    void unregisterListener(Context activity);

    /**
     * Success carries the updated CarDetails; failure carries the raised Throwable.
     */
    interface UpdateMileageInteractorListener {

        void onUpdateMileageSuccess(CarDetails carDetails);

        void onUpdateMileageError(Throwable e);
    }
}
