/*
 * Contract for the edit car presenter. It covers saving or deleting a car, uploading or deleting
 * its photo and validating a VIN, along with the VIN dialog answers that follow validation. It
 * separates the car as first given from the modified copy, so callers can compare the two.
 */
package com.cynotia.myrenault.mvp.cotract.cars.edit;

import android.net.Uri;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class EditCarPresenter extends BasePresenter {

    /**
     * Returns the edited state of the car, as distinct from getBaseCarDetails, which returns the
     * car as it was first set.
     */
    public abstract CarDetails getModifiedCarDetails();

    public abstract CarDetails getBaseCarDetails();

    public abstract boolean isPhotoCarModified();

    public abstract void setParameters(CarDetails carDetails);

    public abstract void saveCar(CarDetails carModified);

    /**
     * The boolean tells the presenter whether the Uri names a photo on the device or a remote one.
     */
    public abstract void uploadCarPhoto(Uri path, boolean localPhoto);

    public abstract void deleteCarPhoto();

    public abstract void validateVin(String vin);

    /**
     * Receives the user's choice from the duplicate VIN dialog as a boolean.
     */
    public abstract void vinDuplicationClick(boolean dialogOption);

    public abstract void vinNotExistsClick();

    public abstract void deleteCar();
}
