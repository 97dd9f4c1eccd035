/*
 * Loads the user's profile, shows it on the form view, and validates it when the user submits. A
 * profile supplied by setAccount or by an earlier load is reused. Otherwise reloadProfile asks the
 * interactor, whose answer comes back through onUserProfileSuccess or onUserProfileError; the
 * listener is registered only between onResume and onPause. When the view also implements the
 * car-data view, each successful load also passes on the car details given to setCarDetails.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.MyProfileInteractor;
import com.cynotia.myrenault.interactor.impl.MyProfileInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.booking.common.user_car.UserCarDataFlowView;
import com.cynotia.myrenault.mvp.cotract.booking.common.user_details.UserDataFlowPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.user_details.UserDataFlowView;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.validator.CustomValidator;
import com.cynotia.myrenault.util.validator.impl.UserDataFormsValidator;

public class UserDataPresenterImpl extends UserDataFlowPresenter implements MyProfileInteractor.OnServiceListener {

    private static final Class<?> TAG = UserDataPresenterImpl.class;
    /**
     * Protected so subclasses can reach the view; it is null after onDetach or onDestroy.
     */
    protected UserDataFlowView view;
    private MyProfileInteractor profileInteractor;
    private CustomValidator<AccountWS> userDataFormsValidator;
    private AccountWS profile;
    /**
     * Car details handed to car-aware views; they stay null unless setCarDetails was called.
     */
    private CarDetails optionalCarDetails;

    public UserDataPresenterImpl(UserDataFlowView view) {
        this.view = null;
        this.profileInteractor = null;
        this.userDataFormsValidator = null;
        this.profile = null;
        this.optionalCarDetails = null;

        this.view = view;
        this.profileInteractor = new MyProfileInteractorImpl(view.getViewContext());
        this.userDataFormsValidator = new UserDataFormsValidator();
    }

    @Override
    public void onResume(Context context) {
        this.profileInteractor.registerListener(this);
    }

    @Override
    public void onPause(Context context) {
        this.profileInteractor.unregisterListener();
    }

    @Override
    public void onDestroyView(Context context) {
    }

    @Override
    public void onDetach(Context context) {
        this.view = null;
    }

    @Override
    public void onDestroy(Context context) {
        this.profileInteractor = null;
        this.view = null;
    }

    @Override
    public void loadUserProfile() {
        view.showProgress();

        // A held profile is shown at once without a service call. Progress is shown first either
        // way, and showNormalView replaces it on success.
        if (profile != null) {
            onUserProfileSuccess(profile);
        } else {
            reloadProfile();
        }
    }

    @Override
    public void reloadProfile() {
        // This always calls the service, even when a profile is already held; the answer replaces
        // the held profile in onUserProfileSuccess.
        profileInteractor.callUserProfileService();
    }

    @Override
    public AccountWS getAccount() {
        return profile;
    }

    @Override
    public void setAccount(AccountWS profile) {
        this.profile = profile;
        // The profile is stored even with no view attached, so a later loadUserProfile can show it
        // without a service call.
        if (this.view != null) {
            view.onUserProfileSuccess(profile);
        }
    }

    @Override
    public boolean onSubmitClick() {
        // Validates the held profile rather than separate form input; with no profile loaded, the
        // validator receives null.
        AccountWS data = profile;
        if (!userDataFormsValidator.validate(view.getViewContext(), data)) {
            view.onUserValidationError(view.getViewContext().getString(R.string.error_invalid_user_data));
            return false;
        }
        view.publishValidationSuccess(data);
        return true;
    }

    @Override
    public void onUserProfileSuccess(AccountWS profile) {
        Logger.d(TAG, "onUserProfileSuccess: " + profile);
        this.profile = profile;
        if (view != null) {
            view.showNormalView();
            view.onUserProfileSuccess(this.profile);
            // The car details are passed even when they are null, that is, when setCarDetails was
            // never called.
            if (view instanceof UserCarDataFlowView) {
                ((UserCarDataFlowView) view).onCarDetailsUpdate(optionalCarDetails);
            }
        }
    }

    @Override
    public void onUserProfileError(Throwable error) {
        Logger.d(TAG, "onUserProfileError: " + error);
        view.showErrorView();
        // The factory's result goes to the view as is, together with the error view.
        view.onUserProfileFailure(ErrorMessageFactory.createMessage(error));
    }

    @Override
    public void setCarDetails(CarDetails carDetails) {
        this.optionalCarDetails = carDetails;
    }
}
