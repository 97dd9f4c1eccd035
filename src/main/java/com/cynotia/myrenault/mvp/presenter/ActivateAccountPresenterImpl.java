/*
 * Handles account activation from a deep link. activateAccount puts the view into its loading
 * state and passes the activation data to a DeepLinkActivationInteractor, which answers through
 * onActivationSuccess or onActivationError. The listener is registered in onStart and unregistered
 * in onStop with the same context. onDestroy drops the interactor and view, so the null checks
 * make later callbacks do nothing.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.DeepLinkActivationInteractor;
import com.cynotia.myrenault.interactor.impl.DeepLinkActivationInteractorImpl;
import com.cynotia.myrenault.model.webservice.domain.AccountActivationWS;
import com.cynotia.myrenault.mvp.cotract.login.activate_account.ActivateAccountPresenter;
import com.cynotia.myrenault.mvp.cotract.login.activate_account.ActivateAccountView;
import com.cynotia.myrenault.util.errors.InvalidAccountDataException;

/**
 * Activate account presenter used to handle activate account logic
 */
public class ActivateAccountPresenterImpl extends ActivateAccountPresenter implements DeepLinkActivationInteractor.ActivationCallback {

    @SuppressWarnings("unused")
    private static final String TAG = ActivateAccountPresenterImpl.class.getSimpleName();

    private ActivateAccountView view;

    private DeepLinkActivationInteractor interactor;

    public ActivateAccountPresenterImpl(ActivateAccountView activateAccountView) {
        this.view = activateAccountView;
        this.interactor = new DeepLinkActivationInteractorImpl();
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        interactor.registerListener(context, this);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        interactor.unregisterListener(context);
    }

    @Override
    public void onDestroy(Context context) {
        interactor = null;
        view = null;
    }

    @Override
    public void activateAccount(AccountActivationWS activationWS) {
        // The view is used without a null check, so this must run before onDestroy.
        view.prepareLoadingView();
        interactor.activate(activationWS);
    }

    @Override
    public void onActivationSuccess(String msg) {
        if (view != null) {
            view.prepareSuccessView();
        }
    }

    @Override
    public void onActivationError(Throwable error) {
        if (view != null) {
            // An InvalidAccountDataException carries a server error whose description is shown in
            // the custom view; any other error gets the generic error view.
            if (error instanceof InvalidAccountDataException) {
                view.showCustomServerView(((InvalidAccountDataException) error).getError().getErrorDescription());
            } else {
                view.prepareErrorView();
            }

        }
    }

}
