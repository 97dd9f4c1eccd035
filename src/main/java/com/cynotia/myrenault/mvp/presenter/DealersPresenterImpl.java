/*
 * Loads the dealer list through an interactor, filtered by the selected services and the current
 * dealer, and reports progress, results and errors to the view. The loaded list is cached, so
 * loadDealers fetches only while nothing has arrived yet, whereas refreshDealers always fetches.
 * The listener is attached between onResume and onPause, and onDestroy clears the interactor and
 * drops all references.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.DealersInteractor;
import com.cynotia.myrenault.interactor.impl.DealersInteractorImpl;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.cotract.dealers.list.DealersPresenter;
import com.cynotia.myrenault.mvp.cotract.dealers.list.DealersView;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

import java.util.List;

public class DealersPresenterImpl extends DealersPresenter implements DealersInteractor.OnServiceListener {

    private static final Class<?> TAG = DealersPresenterImpl.class;
    private DealersView view;
    private DealersInteractor interactor;
    private List<String> selectedServices = null;
    /**
     * Null until the first success and reset by onDestroy; loadDealers uses the null to decide
     * whether to fetch.
     */
    private List<MyDealer> dealers = null;
    private MyDealer currentDealer = null;

    public DealersPresenterImpl(DealersView view) {
        this.view = view;
        interactor = new DealersInteractorImpl(view.getViewContext());
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        interactor.unregisterListener();
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        interactor.registerListener(this);
    }

    @Override
    public void onDestroy(Context context) {
        interactor.clear();
        interactor = null;
        view = null;
        selectedServices = null;
        dealers = null;
    }

    @Override
    public void refreshDealers() {
        showProgress();
        // Parameters are rebuilt from the current fields on each call, so setServicesId and
        // setCurrentDealer take effect only on the next fetch.
        interactor.addParameters(prepareParameters());
        interactor.callDealers();
    }

    private DealersInteractor.Parameters prepareParameters() {
        return new DealersInteractor.Parameters()
                .setCurrentDealer(currentDealer)
                .setSelectedServices(selectedServices);
    }

    @Override
    public void loadDealers() {
        if (dealers == null) {
            refreshDealers();
        }
    }

    @Override
    public void setServicesId(List<String> selectedIds) {
        // Only stored; no reload is triggered until refreshDealers or a first loadDealers runs.
        this.selectedServices = selectedIds;
    }

    @Override
    public void onDealersSuccess(List<MyDealer> response) {
        Logger.d(TAG, "onDealersSuccess");
        // The list is cached even when the view is gone, so a later loadDealers does not fetch
        // again.
        dealers = response;
        hideProgress();
        if (view != null) {
            view.onLoadingSuccess(response);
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

    @Override
    public void onDealersError(Throwable e) {
        Logger.d(TAG, "onDealersError");
        hideProgress();
        if (view != null) {
            // createMessage yields a string resource id, which is resolved through the view's
            // context.
            view.onLoadingFailure(view.getViewContext().getString(ErrorMessageFactory.createMessage(e)));
        }
    }

    @Override
    public void setCurrentDealer(MyDealer currentDealer) {
        Logger.d(TAG, "setCurrentDealer " + currentDealer);
        this.currentDealer = currentDealer;
    }

    @Override
    public boolean isDealersLoaded() {
        // Checks the cached list itself, unlike loadDealers, which only tests it for null.
        return Collections.isNotEmpty(dealers);
    }

}
