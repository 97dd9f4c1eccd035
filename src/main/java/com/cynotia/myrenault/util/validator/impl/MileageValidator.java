package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.util.validator.CustomValidator;

/**
 * Accepts car details only when the object exists, its id is non-zero and its mileage is set and
 * positive.
 */
public class MileageValidator implements CustomValidator<CarDetails> {

    @Override
    public boolean validate(Context context, CarDetails carDetails) {
        // The && chain short-circuits, so getId and getMileage are never called on a null
        // carDetails.
        if (validateCar(carDetails) &&
                validateCarId(carDetails.getId()) &&
                validateMileage(carDetails.getMileage()))
            return true;
        return false;
    }

    private boolean validateMileage(Long mileage) {
        // A null mileage fails before the comparison, which would otherwise unbox null.
        return (mileage != null && mileage > 0);
    }

    private boolean validateCar(CarDetails carDetails) {
        if (carDetails != null) {
            return true;
        }
        return false;
    }

    private boolean validateCarId(long carId) {
        if (carId != 0) {
            return true;
        }
        return false;
    }

}
