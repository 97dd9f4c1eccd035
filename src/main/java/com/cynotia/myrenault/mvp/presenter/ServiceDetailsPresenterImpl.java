/*
 * Shows the details of a single service item that the caller hands in, with no loading of its own.
 * setServiceItem stores the item and runs refreshData. refreshData shows progress, then reports
 * success with the item, or failure when the item is null. Both paths hide progress first and skip
 * the view once onDestroy has released it.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.service_details.ServiceDetailsPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.service_details.ServiceDetailsView;
import com.cynotia.myrenault.util.Logger;

public class ServiceDetailsPresenterImpl extends ServiceDetailsPresenter {

    public static final Class<?> TAG = ServiceDetailsPresenterImpl.class;

    private ServiceDetailsView view;
    private ServiceItem serviceItem;

    public ServiceDetailsPresenterImpl(ServiceDetailsView view) {
        this.view = view;
    }

    @Override
    public void onDestroy(Context context) {
        view = null;
    }

    @Override
    public void setServiceItem(ServiceItem serviceItem) {
        this.serviceItem = serviceItem;
        refreshData();
    }

    @Override
    public ServiceItem getServiceItem() {
        return serviceItem;
    }

    @Override
    public void refreshData() {
        Logger.d(TAG, "refreshData");

        showProgress();
        loadServiceDetails();
    }

    private void loadServiceDetails() {
        Logger.d(TAG, "loadCarServices");

        // The held item is the only source, so a null item is treated as a load failure.
        ServiceItem serviceDetails = serviceItem;

        if (serviceDetails != null) {
            onServiceDetailsSuccess(serviceDetails);
        } else {
            onServiceDetailsFailure();
        }
    }

    private void onServiceDetailsSuccess(ServiceItem serviceDetails) {
        Logger.d(TAG, "onServiceDetailsSuccess");

        hideProgress();

        if (view != null) {
            view.onServiceDetailsSuccess(serviceDetails);
        }
    }

    private void onServiceDetailsFailure() {
        Logger.d(TAG, "onServiceDetailsFailure");

        hideProgress();

        if (view != null) {
            // This path has no error detail, so null is passed as the failure argument.
            view.onServiceDetailsFailure(null);
        }
    }

    private void showProgress() {
        if (view != null) {
            view.showProgress();
        }
    }

    private void hideProgress() {
        if (view != null) {
            view.hideProgress();
        }
    }
}
