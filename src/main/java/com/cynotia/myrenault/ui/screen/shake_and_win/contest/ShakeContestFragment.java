/*
 * Runs the shake-contest screen. Once the view exists, it builds one animator group for the eleven
 * line views and the status text and plays it on every start. When all those animations end, it
 * starts the presenter, whose stage changes come back through onChange to restyle the status text
 * and reveal the shake button. Pressing that button stops the presenter, logs an analytics event,
 * vibrates, and 2.5 seconds later reports the shake to the presenter. Presenter, animator and
 * bindings are created with the view, paused in onStop and released in onDestroyView.
 */
package com.cynotia.myrenault.ui.screen.shake_and_win.contest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.animation.animator.base.Animator;
import com.cynotia.myrenault.animation.animator.base.AnimatorManager;
import com.cynotia.myrenault.animation.animator.base.impl.AnimatorManagerImpl;
import com.cynotia.myrenault.animation.animator.contest.impl.ShakeRectangleContestAnimatorImpl;
import com.cynotia.myrenault.animation.animator.contest.impl.ShakeTextContestAnimatorImpl;
import com.cynotia.myrenault.animation.parallax.ParallaxFragment;
import com.cynotia.myrenault.animation.parallax.ParallaxRelativeLayout;
import com.cynotia.myrenault.component.buttons.RenaultButton;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.cotract.shake_and_win.contest.ShakeContestFragmentView;
import com.cynotia.myrenault.mvp.cotract.shake_and_win.contest.ShakeContestPresenter;
import com.cynotia.myrenault.mvp.presenter.ShakeContestPresenterImpl;
import com.cynotia.myrenault.util.analytics.GtmUtil;

public class ShakeContestFragment extends ParallaxFragment implements ShakeContestFragmentView,
        ShakeContestPresenter.OnShakeContestListener, AnimatorManager.OnAnimatorListener {

    //-----------------------------------------------------------------------------------------------------------------

    private final static Class<?> TAG = ShakeContestFragment.class;

    //-----------------------------------------------------------------------------------------------------------------

    @BindView(R.id.shake_contest_line1)
    View line1;
    @BindView(R.id.shake_contest_line2)
    View line2;
    @BindView(R.id.shake_contest_line3)
    View line3;
    @BindView(R.id.shake_contest_line4)
    View line4;
    @BindView(R.id.shake_contest_line5)
    View line5;
    @BindView(R.id.shake_contest_line6)
    View line6;
    @BindView(R.id.shake_contest_line7)
    View line7;
    @BindView(R.id.shake_contest_line8)
    View line8;
    @BindView(R.id.shake_contest_line9)
    View line9;
    @BindView(R.id.shake_contest_line10)
    View line10;
    @BindView(R.id.shake_contest_line11)
    View line11;

    @BindView(R.id.activity_shake_btn)
    RenaultButton shakeBtn;
    @BindView(R.id.activity_shake_status_text)
    TextView text;

    //-----------------------------------------------------------------------------------------------------------------

    NewsOffersViewData promotionData;

    /**
     * Line views in the order line1 to line11, filled in onViewCreated and handed to the rectangle
     * animator in that order.
     */
    private View[] arrays;
    private ShakeContestPresenter shakeContestPresenter = null;
    private AnimatorManager<Animator> shakeContestAnimator = null;
    /**
     * Null when the system returns no vibrator service; every use checks for null first.
     */
    private Vibrator vibratorService = null;
    private Unbinder unbinder = null;

    //-----------------------------------------------------------------------------------------------------------------

    public static ShakeContestFragment newInstance(NewsOffersViewData promotionData) {
        // The promotion travels as a serializable argument under the same key onCreateView reads
        // back, so it is still there when the framework re-creates the fragment.
        ShakeContestFragment fragment = new ShakeContestFragment();
        Bundle args = new Bundle();
        args.putSerializable("promotion_data", promotionData);
        fragment.setArguments(args);
        return fragment;
    }

    //-----------------------------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shake_contest, container, false);
        // Fills the line, button and text fields; the returned unbinder is kept so onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(this, root);
        setParallaxRelativeLayout((ParallaxRelativeLayout) root.findViewById(R.id.parallax));
        // A new presenter is made for each view; it receives the promotion, which stays null if
        // the fragment was built without arguments.
        shakeContestPresenter = new ShakeContestPresenterImpl(this);
        if (getArguments() != null) {
            promotionData = (NewsOffersViewData) getArguments().getSerializable("promotion_data");
        }
        shakeContestPresenter.setCompetitionData(promotionData);
        vibratorService = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        return root;
    }

    /**
     * Turns a Unicode code point into a String; code points above U+FFFF become a surrogate pair,
     * so 0x1F600 gives a string of length 2.
     */
    public static String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because the bound fields are filled by the time onViewCreated runs.
        arrays = new View[]{line1, line2, line3, line4, line5, line6, line7, line8, line9, line10, line11};
        shakeContestAnimator = new AnimatorManagerImpl<>(
                new ShakeRectangleContestAnimatorImpl(arrays, "rectangle_tag"),
                new ShakeTextContestAnimatorImpl(text, "text_tag")
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        // The button stays hidden until the SHAKE_FOR_ME stage fades it in, so every restart of
        // the screen hides it again.
        shakeBtn.setVisibility(View.GONE);
        shakeContestPresenter.setOnShakeContestListener(this);
        shakeContestAnimator.setOnAnimatorListener(this);
        // When every animation in the group has finished, onAnimationsEnd starts the presenter, so
        // stage changes only begin after the intro animation.
        shakeContestAnimator.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Listeners are detached before cancelling, so nothing the animator or presenter reports
        // while stopping reaches this fragment.
        shakeContestPresenter.setOnShakeContestListener(null);
        shakeContestAnimator.setOnAnimatorListener(null);
        shakeContestAnimator.cancel();
        shakeContestPresenter.stop();
        if (vibratorService != null) {
            vibratorService.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null checks make a second onDestroyView call harmless, since each field is nulled after
        // release.
        if (shakeContestAnimator != null) {
            shakeContestAnimator.clear();
            shakeContestAnimator = null;
        }
        if (shakeContestPresenter != null) {
            shakeContestPresenter.destroy();
            shakeContestPresenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    //-----------------------------------------------------------------------------------------------------------------

    @Override
    public void onChange(ShakeContestPresenter.Stage newStage) {
        Log.i("Stage changed: ", "" + newStage);
        switch (newStage) {
            case NO_ACTION: {
                // The text is reset to 0, then slides 3000 px right in 800 ms. Only when that ends
                // is the new text set and slid back in from -3000, so the swap happens off screen
                // and the whole change takes 1600 ms.
                text.setTranslationX(0);
                text.animate().setDuration(800).translationX(3000).setListener(new android.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        text.setText(R.string.no_shake_action);
                        text.setTranslationX(-3000);
                        // setListener(null) is needed because animate() returns the same
                        // ViewPropertyAnimator, which would otherwise keep this listener and run
                        // onAnimationEnd again after the slide-in, looping forever.
                        text.animate().setDuration(800).translationX(0).setListener(null).start();
                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {
                    }
                }).start();
                break;
            }
            case SHAKE_FOR_ME: {
                text.setTranslationX(0);
                text.animate().setDuration(800).translationX(3000).setListener(new android.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        // Same off-screen text swap as NO_ACTION, followed by revealing the
                        // button.
                        text.setText(R.string.shake_for_me);
                        text.setTranslationX(-3000);
                        text.animate().setDuration(800).translationX(0).setListener(null).start();
                        shakeBtn.setVisibility(View.VISIBLE);
                        // The button becomes visible at alpha 0 so it can fade in: after a 1000 ms
                        // delay it reaches full opacity over 1000 ms, which is 2000 ms after the
                        // text swap.
                        shakeBtn.setAlpha(0f);

                        shakeBtn.animate()
                                .setDuration(1000)
                                .alpha(1f)
                                .setStartDelay(1000)
                                .start();
                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {

                    }
                }).start();


                break;
            }
        }
    }

    @Override
    public void onAnimationsStart() {
    }

    @Override
    public void onAnimationsEnd() {
        // The presenter starts only after the intro animations finish; onStart restarts the
        // animator, so this runs again after each stop.
        shakeContestPresenter.start();
    }

    @Override
    public void onAnimationsCancel() {
    }

    @Override
    public void onAnimationsRepeat() {
    }

    //-----------------------------------------------------------------------------------------------------------------

    @OnClick(R.id.activity_shake_btn)
    public void onShakeBtnClick(View view) {
        // Detached and stopped first, so no later stage change can restyle the text once the
        // button is pressed.
        shakeContestPresenter.setOnShakeContestListener(null);
        shakeContestPresenter.stop();
        sendPushtoGA();
        // The button is hidden at once, so it cannot be pressed a second time while the delayed
        // call is pending.
        view.setVisibility(View.GONE);
        performVibration();
        // The delay equals the vibration pattern's total of 0 + 5 × 500 = 2500 ms. The null check
        // covers the view being destroyed before the callback runs, because onDestroyView nulls
        // the presenter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(shakeContestPresenter != null){
                    shakeContestPresenter.onShakeSuccess(false);
                }
            }
        }, 2500);
    }

    /**
     * Sends a button-action event whose interaction value is the localized "do it for me" label
     * and whose competition id is taken from promotionData.
     */
    private void sendPushtoGA() {
        GtmUtil.pushFA(getContext(),
                GtmUtil.GtmEvent.BUTTON_ACTION_EVENT,
                GtmUtil.createPair(GtmUtil.GtmKey.USER_INTERACTION_VALUE_KEY, getViewContext().getString(R.string.operation_competition_do_it_for_me)),
                GtmUtil.createPair(GtmUtil.GtmKey.COMPETITION_ID, promotionData.getId()));
    }

    //-----------------------------------------------------------------------------------------------------------------

    private void performVibration() {
        if (vibratorService != null && vibratorService.hasVibrator()) {
            // Entries are a start delay followed by alternating on and off times: start at once,
            // buzz 500 ms three times with 500 ms gaps; repeat index -1 plays the pattern once.
            long pattern[] = {0, 500, 500, 500, 500, 500};
            vibratorService.vibrate(pattern, -1);
        }
    }

}
