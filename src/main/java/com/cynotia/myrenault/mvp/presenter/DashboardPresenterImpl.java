/*
 * Loads dashboard content through an interactor and shows it, and configures and launches a
 * CuckooViewController from account details. loadData shows progress and starts the load. The
 * result comes back through onBannerLoadedSuccess or onBannerError, which clear that progress. The
 * listener is registered on resume and removed on pause, using the view's context rather than the
 * context passed in. The last loaded DashboardData is kept so its agenda part can be dropped, and
 * notification clicks go to a separate interactor.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import com.cuckoo.CuckooViewController;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.LoadDashboardInteractor;
import com.cynotia.myrenault.interactor.SendNotificationReadInteractor;
import com.cynotia.myrenault.interactor.impl.LoadDashboardInteractorImpl;
import com.cynotia.myrenault.interactor.impl.SendNotificationReadInteractorImpl;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.ui.DashboardData;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.dashboard.DashboardPresenter;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.dashboard.DashboardView;
import com.cynotia.myrenault.util.Logger;

public class DashboardPresenterImpl extends DashboardPresenter implements LoadDashboardInteractor.OnServiceListener {

    private static final Class<?> TAG = DashboardPresenterImpl.class;

    private LoadDashboardInteractor loadBannerInteractor;
    private SendNotificationReadInteractor sendNotificationReadInteractor = null;
    private DashboardView view;
    /**
     * Last successfully loaded dashboard; null until the first success.
     */
    private DashboardData dashboardData;
    private CuckooViewController cuckooViewController = null;

    public DashboardPresenterImpl(DashboardView view) {
        this.view = view;
        cuckooViewController = new CuckooViewController();
        loadBannerInteractor = new LoadDashboardInteractorImpl();
        sendNotificationReadInteractor = new SendNotificationReadInteractorImpl(view.getViewContext());
    }

    @Override
    public void clearDashboardCache() {
        // Only the agenda section is cleared; the rest of the loaded dashboard stays.
        dashboardData.setAgendaViewData(null);
    }

    @Override
    public void loadData() {
        Logger.d(TAG, "loadData");
        view.setProgress();
        loadBannerInteractor.loadBanner();
    }

    private void updateDashboardView() {
        // A load can finish after onDestroy nulls the view; the data is still stored by the caller
        // above.
        if (view != null) {
            view.clearProgress();
            view.setDashboardData(dashboardData);
            view.scrollToUp();
        }
    }

    @Override
    public void onResume(Context context) {
        Logger.d(TAG, "onResume");
        // Registration and unregistration both use the view's context, keeping the pair symmetric.
        loadBannerInteractor.registerListener(view.getViewContext(), this);
    }

    @Override
    public void onPause(Context context) {
        Logger.d(TAG, "onPause");
        loadBannerInteractor.unregisterListener(view.getViewContext());
    }

    @Override
    public void onDestroy(Context context) {
        cuckooViewController = null;
        view = null;
    }

    /**
     * Must run before presentCuckooController so the controller has its API key and user details;
     * the splash image is referenced by resource name.
     */
    @Override
    public void prepareController(AccountWS account) {
        cuckooViewController.setApiKey(view.getViewContext().getString(R.string.cuckoo_api_key));
        cuckooViewController.setNineDigitKey(account.getVipCode());
        cuckooViewController.setEmail(account.getEmail());
        cuckooViewController.setFirstName(account.getFirstName());
        cuckooViewController.setLastName(account.getLastName());
        cuckooViewController.setCountry(account.getRegionCode());
        cuckooViewController.setSplashImage("cuckoo_loading");
    }

    @Override
    public void presentCuckooController(Activity activity) {
        // The controller is passed both as the receiver and as the controller to present.
        cuckooViewController.presentViewController(activity, cuckooViewController);
    }

    @Override
    public void sendNotificationClickedInfo(AgendaViewData agendaViewData) {
        sendNotificationReadInteractor.sendNotificationReadService(agendaViewData);

    }

    @Override
    public void onBannerLoadedSuccess(DashboardData dashboardData) {
        this.dashboardData = dashboardData;
        updateDashboardView();
    }

    @Override
    public void onBannerError(Throwable error) {
        // Clears progress before showing the error so the spinner from loadData does not remain.
        if (view != null) {
            view.clearProgress();
            view.showDashboardError();
        }
    }

}
