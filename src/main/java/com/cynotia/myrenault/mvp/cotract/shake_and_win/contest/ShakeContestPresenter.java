/*
 * Declares the shake contest presenter. It has start, stop and destroy calls, a shake result
 * callback, competition data input and a listener that receives Stage changes among SHAKE,
 * NO_ACTION and SHAKE_FOR_ME.
 */
package com.cynotia.myrenault.mvp.cotract.shake_and_win.contest;

import com.cynotia.myrenault.model.ui.NewsOffersViewData;

public interface ShakeContestPresenter {
    void destroy();

    public void start();

    public void stop();

    public void onShakeSuccess(boolean isTouchEventSucces);


    public interface OnShakeContestListener {
        void onChange(Stage stage);
    }

    public enum Stage {
        SHAKE, NO_ACTION, SHAKE_FOR_ME
    }

    public OnShakeContestListener getOnShakeContestListener();

    public void setOnShakeContestListener(OnShakeContestListener onShakeContestListener);

    public void setCompetitionData(NewsOffersViewData competitionData);

}
