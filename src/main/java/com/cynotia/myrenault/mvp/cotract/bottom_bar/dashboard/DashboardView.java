/*
 * View contract for the dashboard: it receives an account with a CuckooStatus and the
 * DashboardData, shows an error, scrolls up, toggles progress and handles the assistance click.
 */
package com.cynotia.myrenault.mvp.cotract.bottom_bar.dashboard;

import com.cynotia.myrenault.model.ui.CuckooStatus;
import com.cynotia.myrenault.model.ui.DashboardData;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface DashboardView extends BaseView {

    void setCuckooData(AccountWS car, CuckooStatus status);
    void setDashboardData(DashboardData data);
    void showDashboardError();
    void scrollToUp();
    void clearProgress();
    void setProgress();
    void onAssistanceClicked();
    @Override
    void onGoToOnline();

}
