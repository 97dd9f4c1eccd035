/*
 * Presents the list of current service visits and lets the user cancel one, acting as the listener
 * for two interactors. onStart registers this presenter with both interactors and starts a load,
 * and onStop unregisters it. onDestroy drops the view and both interactors, so the lifecycle calls
 * must come in that order. Results come back through the listener callbacks, which check the view
 * for null because they can arrive after onDestroy has cleared it. A successful cancel starts a
 * fresh load so the list no longer shows the removed booking.
 */
package com.cynotia.myrenault.ui.screen.service.current;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.ServiceCancelInteractor;
import com.cynotia.myrenault.interactor.ServiceVisitsCurrentInteractor;
import com.cynotia.myrenault.interactor.impl.ServiceCancelInteractorImpl;
import com.cynotia.myrenault.interactor.impl.ServiceVisitsCurrentInteractorImpl;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.mvp.cotract.service.current.ServiceVisitsCurrentContract;
import com.cynotia.myrenault.util.Collections;

import java.util.List;

public class ServiceVisitsCurrentPresenter extends ServiceVisitsCurrentContract.Presenter implements ServiceVisitsCurrentInteractor.OnServiceListener, ServiceCancelInteractor.OnServiceListener {

        private ServiceVisitsCurrentContract.View view;
        private ServiceVisitsCurrentInteractor interactor;
        private ServiceCancelInteractor serviceCancelInteractor;

        public ServiceVisitsCurrentPresenter(ServiceVisitsCurrentContract.View view) {
            super();
            this.view = view;
            this.interactor = new ServiceVisitsCurrentInteractorImpl(view.getViewContext());
            this.serviceCancelInteractor = new ServiceCancelInteractorImpl(view.getViewContext());
        }

        /**
         * Runs the one-argument constructor first, which builds default interactors from the view
         * context, then replaces them with the supplied ones. The view must therefore return a
         * usable context even when both interactors are passed in.
         */
        public ServiceVisitsCurrentPresenter(ServiceVisitsCurrentContract.View view,
                                             ServiceVisitsCurrentInteractor interactor,
                                             ServiceCancelInteractor serviceCancelInteractor) {
            this(view);
            this.interactor = interactor;
            this.serviceCancelInteractor = serviceCancelInteractor;
        }

        @Override
        public void onStart(Context context) {
            super.onStart(context);
            interactor.registerListener(this);
            serviceCancelInteractor.registerListener(this);
            loadData();
        }

        @Override
        public void onStop(Context context) {
            super.onStop(context);
            interactor.unregisterListener();
            serviceCancelInteractor.unregisterListener();
        }

        @Override
        public void onDestroy(Context context) {
            interactor = null;
            serviceCancelInteractor = null;
            view = null;
        }

        @Override
        public void onLoadingCurrentSuccess(List<CurrentServiceUi> serviceUi) {
            if (view != null) {
                view.setAllData(serviceUi);
                if (Collections.isNotEmpty(serviceUi)) {
                    view.showNormalLayout();
                } else {
                    view.showEmptyLayout();
                }
            }
        }

        @Override
        public void onLoadingCurrentError(Throwable throwable) {
            if (view != null) {
                view.showErrorLayout();
            }
        }

        @Override
        public void loadData() {
            view.showLoadingLayout();
            interactor.load();
        }

        @Override
        public void cancelBooking(CurrentServiceUi service) {
            if (service != null) {
                serviceCancelInteractor.cancel(service.getId());
            }
        }

        @Override
        public void onCancelSuccess(long id) {
                if (view != null) {
                        view.showSnackbarMessage(view.getViewContext().getString(R.string.book_service_cancel_success));
                        interactor.load();
                }
        }

        @Override
        public void onCancelError(Throwable e) {
            if (view != null) {
                view.showErrorMessage(view.getViewContext().getString(R.string.error_invalid_data));
            }
        }

}
