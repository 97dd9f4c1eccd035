/*
 * Drives the rating screen. It holds the visit id, loads that visit's details through the details
 * interactor, sends the user's rating through the rate interactor, and passes each result back to
 * the view. setServiceId must be called before onStart, because onStart registers this presenter
 * on both interactors and calls loadDetails right away. onStop unregisters both listeners and
 * onDestroy clears the view and interactors, so every callback checks the view first and does
 * nothing once it is gone.
 */
package com.cynotia.myrenault.ui.screen.service.rating;

import android.content.Context;

import com.cynotia.myrenault.interactor.ServiceDetailsInteractor;
import com.cynotia.myrenault.interactor.ServiceVisitsRateInteractor;
import com.cynotia.myrenault.interactor.impl.ServiceDetailsInteractorImpl;
import com.cynotia.myrenault.interactor.impl.ServiceVisitsRateInteractorImpl;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.model.ui.booking.ServiceRatingUi;
import com.cynotia.myrenault.model.webservice.domain.errors.ServerValidationError;
import com.cynotia.myrenault.mvp.cotract.service.rating.ServiceRatingContract;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

/**
 * Loads the visit that is being rated and sends the rating. Both interactors report to this
 * presenter between onStart and onStop.
 */
public class ServiceRatingPresenter extends ServiceRatingContract.Presenter implements ServiceDetailsInteractor.OnServiceListener,
        ServiceVisitsRateInteractor.OnServiceListener {

    private ServiceRatingContract.View view;
    private ServiceDetailsInteractor detailsInteractor;
    private ServiceVisitsRateInteractor rateInteractor;

    /**
     * Holds the id of the visit to load, which is also the id of the rating. It stays 0 until
     * setServiceId is called.
     */
    private long serviceId;
    /**
     * The loaded visit, reused by later loads instead of asking the server again.
     */
    private CurrentServiceUi serviceDetails;

    public ServiceRatingPresenter(ServiceRatingContract.View view) {
        // Builds the real interactors from the view's context; the other constructor accepts any
        // implementations.
        this(view, new ServiceDetailsInteractorImpl(view.getViewContext()), new ServiceVisitsRateInteractorImpl(view.getViewContext()));
    }

    public ServiceRatingPresenter(ServiceRatingContract.View view, ServiceDetailsInteractor detailsInteractor,
                                  ServiceVisitsRateInteractor rateInteractor) {
        this.view = view;
        this.detailsInteractor = detailsInteractor;
        this.rateInteractor = rateInteractor;
    }

    @Override
    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        // Both listeners are registered before loadDetails, so the load result has a listener to
        // report to.
        detailsInteractor.registerListener(this);
        rateInteractor.registerListener(this);
        loadDetails();
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        detailsInteractor.unregisterListener();
        rateInteractor.unregisterListener();
    }

    @Override
    public void onDestroy(Context context) {
        // Once the view is null, loadDetails, onSaveRatingClicked and every callback return early.
        detailsInteractor = null;
        rateInteractor = null;
        view = null;
    }

    @Override
    public void loadDetails() {
        // On a later onStart, for example after returning from another app, the cached visit is
        // shown at once, with no loading layout and no request.
        if (serviceDetails != null) {
            onLoadingCurrentSuccess(serviceDetails);
        } else if (view != null) {
            view.showLoadingLayout();
            detailsInteractor.load(serviceId);
        }
    }

    /**
     * Sends the rating from the view for the visit of this screen.
     */
    @Override
    public void onSaveRatingClicked(android.view.View v) {
        if (view == null) {
            return;
        }
        // getViewData fills only the rate, the comment and the contact flag, so the visit id is
        // added here.
        ServiceRatingUi rating = view.getViewData();
        rating.setId(serviceId);
        // The button is disabled before the request starts and re-enabled in both the success and
        // the error callbacks.
        view.showLoadingBtnView();
        rateInteractor.rate(rating);
    }

    @Override
    public void onLoadingCurrentSuccess(CurrentServiceUi result) {
        if (view == null) {
            return;
        }
        // A null result counts as a failed load: it shows the error layout and is not cached, so
        // the next start asks for the visit again.
        if (result == null) {
            view.showErrorLayout();
            return;
        }
        serviceDetails = result;
        view.updateUi(result);
        view.showNormalLayout();
    }

    @Override
    public void onLoadingCurrentError(Throwable throwable) {
        if (view != null) {
            view.showErrorLayout();
        }
    }

    @Override
    public void onRatingSuccess() {
        if (view != null) {
            // The button is re-enabled before onRatedSuccess shows the toast and finishes the
            // screen.
            view.showNormalBtnView();
            view.onRatedSuccess();
        }
    }

    @Override
    public void onRatingError(Throwable throwable) {
        if (view != null) {
            // Re-enabling the button lets the user try again after the error message.
            view.showNormalBtnView();
            // Server validation errors carry their own text; anything else maps to a message id.
            if (throwable instanceof ServerValidationError) {
                view.showError(ErrorMessageFactory.createMessageConcatString(view.getViewContext(), throwable));
            } else {
                view.showError(view.getViewContext().getString(ErrorMessageFactory.createMessage(throwable)));
            }
        }
    }
}
