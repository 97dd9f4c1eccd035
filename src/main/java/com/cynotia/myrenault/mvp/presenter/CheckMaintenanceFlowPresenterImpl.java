package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.MyDealerInteractor;
import com.cynotia.myrenault.interactor.impl.MyDealerInteractorImpl;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.flow.CheckMaintenanceFlowView;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.util.Logger;

/**
 * Booking flow started from the maintenance check: the car and the chosen service come from the
 * caller, so the flow is dealer, user details and submit. The user's dealer is loaded first; the
 * steps are shown once it is known, and without a dealer the flow closes.
 */
public class CheckMaintenanceFlowPresenterImpl extends BookServiceFlowPresenterImpl implements MyDealerInteractor.OnServiceListener {

    private static final Class<?> TAG = CheckMaintenanceFlowPresenterImpl.class;

    private CheckMaintenanceFlowView checkMaintenanceFlowView;
    private MyDealerInteractor dealerInteractor;
    private boolean dealerLoaded = false;

    public CheckMaintenanceFlowPresenterImpl(CheckMaintenanceFlowView checkMaintenanceFlowView, AbstractFlowAdapter adapter) {
        super(checkMaintenanceFlowView, adapter);
        this.checkMaintenanceFlowView = checkMaintenanceFlowView;
        this.dealerInteractor = new MyDealerInteractorImpl(checkMaintenanceFlowView.getViewContext());
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        dealerInteractor.registerListener(this);
        if (!dealerLoaded && checkMaintenanceFlowView != null) {
            checkMaintenanceFlowView.showLoadingView();
            dealerInteractor.callDealer();
        }
    }

    @Override
    public void onPause(Context context) {
        dealerInteractor.unregisterListener();
        super.onPause(context);
    }

    @Override
    public void onDestroy(Context context) {
        super.onDestroy(context);
        dealerInteractor.clear();
        checkMaintenanceFlowView = null;
    }

    /**
     * Stores the dealer and shows the current step with the data collected so far.
     */
    @Override
    public void onMyDealerSuccess(MyDealer dealer) {
        Logger.d(TAG, "onMyDealerSuccess: " + dealer);
        if (checkMaintenanceFlowView == null) {
            return;
        }
        if (dealer == null) {
            checkMaintenanceFlowView.showErrorNoDealer();
            return;
        }
        dealerLoaded = true;
        updateDealer(dealer);
        checkMaintenanceFlowView.showNormalView();
        adapter.updateData(bookServiceData);
        checkMaintenanceFlowView.showFragment(adapter.getCurrentPosition());
    }

    @Override
    public void onMyDealerError(Throwable throwable) {
        Logger.d(TAG, "onMyDealerError: " + throwable);
        if (checkMaintenanceFlowView != null) {
            checkMaintenanceFlowView.showErrorNoDealer();
        }
    }
}
