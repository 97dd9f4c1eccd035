/*
 * Runs the timed shake-to-win step of a competition. start resets the stage index and starts a
 * countdown timer whose callbacks step through the stages SHAKE, NO_ACTION and SHAKE_FOR_ME,
 * passing each to the listener. It also starts shake detection. Reaching exactly the target shake
 * count stops the timer and the detector, sends an analytics event naming the stage the shake
 * happened in, and opens the competition agreement screen. setCompetitionData must be called
 * before a successful shake, because both the analytics event and the agreement screen read that
 * data.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.Log;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.ShakeDetectorInteractor;
import com.cynotia.myrenault.interactor.impl.ShakeDetectorInteractorImpl;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.cotract.shake_and_win.contest.ShakeContestFragmentView;
import com.cynotia.myrenault.mvp.cotract.shake_and_win.contest.ShakeContestPresenter;
import com.cynotia.myrenault.ui.screen.shake_and_win.agreement.CompetitionAgreementActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.analytics.GtmUtil;

public class ShakeContestPresenterImpl implements ShakeContestPresenter, ShakeDetectorInteractor.OnShakeListener {
    private static final Class<?> LOG_TAG = ShakeContestPresenterImpl.class;
    private static final long COUNT_DOWN_INTERVAL = 5000;
    /**
     * 10 seconds plus 100 ms, 10,100 ms in total, with ticks every 5,000 ms.
     */
    private static final long MILLIS_IN_FUTURE = DateUtils.SECOND_IN_MILLIS * 10 + 100;
    /**
     * Shake count that ends the contest; onShake reacts only when the count equals it exactly, so
     * counts 2 or 4 do nothing.
     */
    private static final int SHAKE_DEST_COUNT = 3;

    private CountDownTimer countDownTimer;
    private OnShakeContestListener onShakeContestListener;
    private Stage[] stages;
    /**
     * Index into stages of the stage last reported; -1 means none has been reported yet.
     */
    private int currStageIndex;

    private ShakeDetectorInteractor shakeDetectorInteractor;
    private ShakeContestFragmentView view;

    private NewsOffersViewData newsOffersViewData;

    public ShakeContestPresenterImpl(ShakeContestFragmentView view) {
        this.countDownTimer = null;
        this.stages = new Stage[]{Stage.SHAKE, Stage.NO_ACTION, Stage.SHAKE_FOR_ME};
        this.currStageIndex = -1;
        this.shakeDetectorInteractor = null;
        this.view = null;

        this.view = view;
        this.shakeDetectorInteractor = new ShakeDetectorInteractorImpl(view.getViewContext().getApplicationContext());
        this.countDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.i(LOG_TAG, "" + millisUntilFinished);
                // Each callback advances one stage, so the first one after start moves the index
                // from -1 to 0 and reports SHAKE.
                currStageIndex++;
                if (currStageIndex < stages.length) {
                    resolveView(stages[currStageIndex]);
                }
            }

            @Override
            public void onFinish() {
                Logger.i(LOG_TAG, "onFinish");
                currStageIndex++;
                // Callbacks past the third stage still advance the index, but this bounds check
                // keeps them from reporting anything.
                if (currStageIndex < stages.length) {
                    resolveView(stages[currStageIndex]);
                }
            }
        };
    }

    @Override
    public void setCompetitionData(NewsOffersViewData newsOffersViewData) {
        this.newsOffersViewData = newsOffersViewData;
    }

    private void resolveView(Stage stage) {
        notifyListener(stage);
    }

    @Override public OnShakeContestListener getOnShakeContestListener() {
        return onShakeContestListener;
    }

    @Override public void setOnShakeContestListener(OnShakeContestListener onShakeContestListener) {
        this.onShakeContestListener = onShakeContestListener;
    }

    private void notifyListener(Stage stage) {
        if (onShakeContestListener != null) {
            onShakeContestListener.onChange(stage);
        }
    }

    @Override
    public void start() {
        // The reset comes before the timer starts, so every restart reports the stages from the
        // first one again.
        currStageIndex = -1;
        countDownTimer.start();
        shakeDetectorInteractor.start(view.getViewContext().getApplicationContext(), this);
    }

    @Override
    public void stop() {
        currStageIndex = -1;
        shakeDetectorInteractor.stop();
        countDownTimer.cancel();
    }

    @Override
    public void destroy() {
        // After destroy, start, stop and onShake can no longer be used, because the timer,
        // detector and view they rely on are gone.
        countDownTimer = null;
        onShakeContestListener = null;
        stages = null;
        shakeDetectorInteractor = null;
        view = null;
    }

    @Override
    public void onShake(int shakeCount) {
        Log.i("onShake", "Shake: " + shakeCount);
        if (shakeCount == SHAKE_DEST_COUNT) {
            // Stopping the timer and detector first keeps further stage changes and shake counts
            // from arriving after the success.
            countDownTimer.cancel();
            shakeDetectorInteractor.stop();
            sendShakeStage();
            onShakeSuccess(true);
        }
    }

    private void sendShakeStage() {
        String stage;
        // Index 1 (NO_ACTION) maps to the stage 2 label and index 2 (SHAKE_FOR_ME) to stage 3. Any
        // other index, including -1 before the first tick, falls back to stage 1.
        if (currStageIndex == 1) {
            stage = view.getViewContext().getString(R.string.operation_shake_event_stage_2);
        } else if (currStageIndex == 2) {
            stage = view.getViewContext().getString(R.string.operation_shake_event_stage_3);
        } else {
            stage = view.getViewContext().getString(R.string.operation_shake_event_stage_1);
        }

        Logger.i(LOG_TAG, "Stage: " + stage);
        GtmUtil.pushFA(view.getViewContext().getApplicationContext(), GtmUtil.GtmEvent.SHAKE_EVENT,
                GtmUtil.createPair(GtmUtil.GtmKey.USER_INTERACTION_VALUE_KEY, stage),
                GtmUtil.createPair(GtmUtil.GtmKey.COMPETITION_ID, newsOffersViewData.getId()));
    }

    @Override
    public void onShakeSuccess(boolean wasShaked) {
        // onShake always passes true; false opens the agreement screen through its no-shake entry
        // instead.
        if (wasShaked) {
            CompetitionAgreementActivity.startAfterShake(view.getViewContext(), newsOffersViewData);
        } else {
            CompetitionAgreementActivity.startWithoutShake(view.getViewContext(), newsOffersViewData);
        }
    }
}
