/*
 * Handles the first step of adding a car: validating its VIN. startProcessing sends only the VIN
 * to VinDetailsInteractor. On success the returned VinDetails become a new CarDetails for the
 * view; on failure the error code picks which view method is called. When the user responds to a
 * duplicate or unknown VIN, the car goes to VinInvalidInteractor. Both interactors deliver results
 * only between onResume and onPause, and the inherited view is cast to NewCarStep1View for
 * step-specific calls.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.VinDetailsInteractor;
import com.cynotia.myrenault.interactor.VinInvalidInteractor;
import com.cynotia.myrenault.interactor.impl.VinDetailsInteractorImpl;
import com.cynotia.myrenault.interactor.impl.VinInvalidInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.VinDetailsParam;
import com.cynotia.myrenault.model.webservice.domain.VinInvalidWs;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.step1.NewCarStep1Presenter;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.step1.NewCarStep1View;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.ParserUtil;
import com.cynotia.myrenault.util.errors.NewCarException;
import com.cynotia.myrenault.util.errors.VinDetailsException;

public class NewCarStep1PresenterImpl extends NewCarStep1Presenter implements VinDetailsInteractor.OnServiceListener, VinInvalidInteractor.OnServiceListener {

    private static final Class<?> LOG_TAG = NewCarStep1PresenterImpl.class;

    private VinDetailsInteractor vinInteractor;
    private VinInvalidInteractor vinInvalidInteractor;

    public NewCarStep1PresenterImpl(NewCarStep1View view) {
        // The view goes to the superclass, whose view field the callbacks below use and check for
        // null.
        super(view);
        // Both interactors are created from the view's context, so the view must be non-null here.
        vinInteractor = new VinDetailsInteractorImpl(view.getViewContext());
        vinInvalidInteractor = new VinInvalidInteractorImpl(view.getViewContext());
    }

    @Override
    public void onResume(Context context) {
        // Both listeners are registered together and removed together in onPause, so neither
        // interactor reports while paused.
        vinInteractor.registerListener(this);
        vinInvalidInteractor.registerListener(this);
    }

    @Override
    public void onPause(Context context) {
        vinInteractor.unregisterListener();
        vinInvalidInteractor.unregisterListener();
    }

    @Override
    public void startProcessing(CarDetails carDetails) {
        Logger.d(LOG_TAG, "startProcessing");
        showProgress();
        // Only the VIN is sent; the rest of the car's data plays no part in this lookup.
        vinInteractor.addParameters(new VinDetailsParam()
                .setVin(carDetails.getVin()));
        vinInteractor.vinDetails();
    }

    @Override
    public void setProcessingFailure(NewCarException exception) {
        Logger.d(LOG_TAG, "startProcessing");
        if (view != null) {
            // Only shows the exception's message; progress is not touched here.
            view.showSnackbarMessage(exception.getMessage());
        }
    }

    @Override
    public void onVinDetailsSuccess(VinDetails vinDetails) {
        Logger.d(LOG_TAG, "onVinDetailsSuccess");
        hideProgress();
        if (view != null) {
            ((NewCarStep1View) view).onVinValidationSuccess(convertVinDetailsIntoCarDetails(vinDetails));
        }
    }

    /**
     * Builds a new CarDetails from the lookup result. Model and version ids are parsed with
     * ParserUtil.toLong, and when that yields null the setter is skipped, so the id keeps
     * CarDetails' default.
     */
    private CarDetails convertVinDetailsIntoCarDetails(VinDetails vinDetails) {
        CarDetails carDetails = new CarDetails();
        carDetails.setModelName(vinDetails.getModelText());
        Long convertedId = ParserUtil.toLong(vinDetails.getModelId());
        if (convertedId != null) {
            carDetails.setModelId(convertedId);
        }
        convertedId = ParserUtil.toLong(vinDetails.getVersionId());
        if (convertedId != null) {
            carDetails.setVersionId(convertedId);
        }
        carDetails.setVersionName(vinDetails.getVersionText());
        carDetails.setPhoto(vinDetails.getUrl());
        return carDetails;
    }

    @Override
    public void onVinDetailsError(Exception exception) {
        Logger.d(LOG_TAG, "onVinDetailsError");
        // If the view is gone, the method returns before hideProgress, since there is nothing left
        // to update.
        if (view == null) {
            return;
        }
        hideProgress();
        // Only VinDetailsException carries a code and server message; any other exception shows
        // the generic update-failed string.
        if (exception instanceof VinDetailsException) {
            VinDetailsException ex = (VinDetailsException) exception;
            // 1201: VIN already exists, 1202: VIN does not exist
            if (ex.getErrorCode() == 1201) {
                ((NewCarStep1View) view).onVinAlreadyExists(ex.getErrorMsg());
            } else if (ex.getErrorCode() == 1202) {
                ((NewCarStep1View) view).onVinNotExists(ex.getErrorMsg());
            } else {
                ((NewCarStep1View) view).onVinError(ex.getErrorMsg());
            }
        } else {
            ((NewCarStep1View) view).onVinError(view.getViewContext().getString(R.string.error_update_failed));
        }
    }

    @Override
    public void onVinInvalidSuccess(VinInvalidWs vinInvalidWs) {
        Logger.d(LOG_TAG, "onVinInvalidSuccess");
        hideProgress();
        if (view != null) {
            ((NewCarStep1View) view).onVinInvalidSuccess(vinInvalidWs);
        }
    }

    @Override
    public void onVinInvalidError(Exception exception) {
        Logger.d(LOG_TAG, "onVinInvalidError");
        if (view == null) {
            return;
        }
        hideProgress();
        // This handler also checks for VinDetailsException to take the server message; other
        // exceptions fall back to the generic string.
        if (exception instanceof VinDetailsException) {
            VinDetailsException ex = (VinDetailsException) exception;
            ((NewCarStep1View) view).onVinInvalidFailure(ex.getErrorMsg());
        } else {
            ((NewCarStep1View) view).onVinInvalidFailure(view.getViewContext().getString(R.string.error_update_failed));
        }
    }

    @Override
    public void vinAlreadyExistsClick(CarDetails carDetails, boolean isRegisteredByUser) {
        Logger.d(LOG_TAG, "vinDuplicationClick");
        showProgress();
        // The flag is set on the caller's own CarDetails object before it is sent.
        carDetails.setVinRegisteredByUser(isRegisteredByUser);
        vinInvalidInteractor.addParameters(carDetails);
        vinInvalidInteractor.callVinInvalid();
    }

    @Override
    public void vinNotExistsClick(CarDetails carDetails) {
        Logger.d(LOG_TAG, "vinNotExistsClick");
        showProgress();
        // Same request as vinAlreadyExistsClick, but the registered-by-user flag is left as the
        // car already has it.
        vinInvalidInteractor.addParameters(carDetails);
        vinInvalidInteractor.callVinInvalid();
    }
}
