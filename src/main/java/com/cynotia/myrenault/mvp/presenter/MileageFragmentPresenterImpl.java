/*
 * Validates and submits a mileage value for a car given through setCarDetails. onFlowSubmitClicked
 * copies the view's mileage into that car, checks it with MileageValidator, and either publishes
 * the car or shows an invalid-mileage message. updateMileage sends the car's id with a new mileage
 * through the interactor, whose results return through the listener added in onResume and removed
 * in onPause.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.UpdateMileageInteractor;
import com.cynotia.myrenault.interactor.impl.UpdateMileageInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.booking.common.mileage.MileageFragmentPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.mileage.MileageFragmentView;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.UpdateMileageException;
import com.cynotia.myrenault.util.validator.CustomValidator;
import com.cynotia.myrenault.util.validator.impl.MileageValidator;

public class MileageFragmentPresenterImpl extends MileageFragmentPresenter implements UpdateMileageInteractor.UpdateMileageInteractorListener {

    public static final Class<?> TAG = MileageFragmentPresenterImpl.class;
    private MileageFragmentView view;
    private CarDetails baseCarDetails;

    private CustomValidator<CarDetails> customValidator;
    private UpdateMileageInteractor interactor;

    public MileageFragmentPresenterImpl(MileageFragmentView view) {
        this.view = view;
        interactor = new UpdateMileageInteractorImpl(view.getViewContext());
        customValidator = new MileageValidator();
    }

    @Override
    public void updateMileage(CarDetails data) {
        // Both the stored car and the argument are required; a missing one is reported as an
        // IllegalArgumentException through the normal error callback rather than thrown.
        if(baseCarDetails == null || data == null){
            onUpdateMileageError(new IllegalArgumentException());
            return;
        }

        // Only the id comes from the stored car; the mileage comes from data.
        interactor.updateMileage(baseCarDetails.getId(), data.getMileage());
    }

    @Override
    public boolean onFlowSubmitClicked() {
        // mainCarDetails is the same object as baseCarDetails, so the mileage written next changes
        // the stored car even when validation fails; setCarDetails must have been called first.
        CarDetails mainCarDetails = baseCarDetails;

        mainCarDetails.setMileage(view.getViewData().getMileage());

        // MileageValidator decides alone; on failure the view gets the fixed invalid-mileage
        // string, not a message from the validator.
        boolean validation = customValidator.validate(view.getViewContext(), mainCarDetails);
        if(validation){
            view.publishValidationSuccess(mainCarDetails);
            return true;
        }

        view.onMileageError(view.getViewContext().getString(R.string.contact_dealer_invalid_mileage));
        return false;
    }

    @Override
    public void setCarDetails(CarDetails carDetails) {
        this.baseCarDetails = carDetails;
    }

    @Override
    public CarDetails getCarDetails() {
        return baseCarDetails;
    }

    @Override
    public void onDestroy(Context context) {
        // After this, onResume and updateMileage can no longer be used; callbacks check the view
        // for null.
        interactor = null;
        view = null;
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        interactor.registerListener(context, this);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        interactor.unregisterListener(context);
    }

    @Override
    public void onUpdateMileageSuccess(CarDetails data) {
        Logger.d(TAG, "onUpdateMileageSuccess");
        if(view != null)
            view.onMileageSuccess(data);
    }

    @Override
    public void onUpdateMileageError(Throwable error) {
        Logger.d(TAG, "onUpdateMileageError");
        if(view != null) {
            if(error instanceof UpdateMileageException)
                view.onMileageError(((UpdateMileageException)error).getErrorMsg());
            view.onMileageError(error);
        }
    }
}
