/*
 * Contract for loading the dashboard banner data. The listener receives a DashboardData or the
 * error.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.model.ui.DashboardData;

public interface LoadDashboardInteractor {

    void loadBanner();

    void cancel();

    void clear();

    void registerListener(Context context, OnServiceListener onServiceListener);

    void unregisterListener(Context context);

    /**
     * The public result entry point, taking the same DashboardData type that onBannerLoadedSuccess
     * hands on.
     */
    void onResult(DashboardData result);

    interface OnServiceListener {

        void onBannerLoadedSuccess(DashboardData result);

        void onBannerError(Throwable throwable);

    }

}
