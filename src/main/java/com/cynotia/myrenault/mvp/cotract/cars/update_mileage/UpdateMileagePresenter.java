/*
 * Declares the presenter contract for updating the mileage of the car identified by carLocalId.
 */
package com.cynotia.myrenault.mvp.cotract.cars.update_mileage;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class UpdateMileagePresenter extends BasePresenter{

    public UpdateMileagePresenter() {
        super();
    }

    public abstract void updateMileage(long carLocalId, long mileage);
}
