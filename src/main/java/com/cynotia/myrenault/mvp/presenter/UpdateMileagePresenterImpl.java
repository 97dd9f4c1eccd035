/*
 * Sends a car's new mileage through an interactor and reflects the outcome on the view. The
 * presenter is registered as the interactor's listener from onStart to onStop. updateMileage shows
 * progress, and the success and error callbacks hide it again. An IllegalArgumentException shows
 * its own message, while any other error is mapped to a string resource by the error factory.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.UpdateMileageInteractor;
import com.cynotia.myrenault.interactor.impl.UpdateMileageInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.cars.update_mileage.UpdateMileagePresenter;
import com.cynotia.myrenault.mvp.cotract.cars.update_mileage.UpdateMileageView;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

public class UpdateMileagePresenterImpl extends UpdateMileagePresenter implements UpdateMileageInteractor.UpdateMileageInteractorListener {

    UpdateMileageInteractor interactor;
    UpdateMileageView view;

    public UpdateMileagePresenterImpl(UpdateMileageView view) {
        this.interactor = new UpdateMileageInteractorImpl(view.getViewContext());
        this.view = view;
    }

    /**
     * Lets a caller supply its own interactor instead of the default one built from the view's
     * context.
     */
    public UpdateMileagePresenterImpl(UpdateMileageInteractor interactor, UpdateMileageView view) {
        this.interactor = interactor;
        this.view = view;
    }

    @Override
    public void updateMileage(long carId, long mileage) {
        view.showProgress();
        interactor.updateMileage(carId, mileage);
    }

    @Override
    public void onDestroy(Context context) {
        this.interactor = null;
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        // Each start begins with no progress indicator showing.
        view.hideProgress();
        interactor.registerListener(context, this);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        interactor.unregisterListener(context);
    }

    @Override
    public void onUpdateMileageSuccess(CarDetails carDetails) {
        // Results are dropped when no view is set.
        if (view != null) {
            view.hideProgress();
            view.onUpdateMileageSuccess(carDetails);
        }
    }

    @Override
    public void onUpdateMileageError(Throwable error) {
        if (view != null) {
            view.hideProgress();

            // The exception's own message is shown as is. For other errors, ErrorMessageFactory's
            // result is used as a string resource id.
            if (error instanceof IllegalArgumentException) {
                view.onMileageError(error.getMessage());
            } else {
                view.onMileageError(view.getViewContext().getString(ErrorMessageFactory.createMessage(error)));
            }
        }
    }
}
