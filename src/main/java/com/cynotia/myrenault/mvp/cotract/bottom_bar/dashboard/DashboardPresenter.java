/*
 * Abstract dashboard presenter: loads dashboard data, prepares and presents a controller for a
 * given account and activity, reports notification clicks and clears its cache.
 */
package com.cynotia.myrenault.mvp.cotract.bottom_bar.dashboard;

import android.app.Activity;
import android.content.Context;

import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class DashboardPresenter extends BasePresenter {
    public abstract void loadData();
    public abstract void presentCuckooController(Activity activity);
    public abstract void sendNotificationClickedInfo(AgendaViewData v);
    public abstract void prepareController(AccountWS selectedCar);
    public abstract void clearDashboardCache();
    /**
     * Redeclaring the lifecycle hooks as abstract forces every concrete subclass to implement
     * them, even if BasePresenter gives them bodies.
     */
    @Override
    abstract public void onPause(Context context);
    @Override
    abstract public void onResume(Context context);
    @Override
    abstract public void onDestroy(Context context);
}
