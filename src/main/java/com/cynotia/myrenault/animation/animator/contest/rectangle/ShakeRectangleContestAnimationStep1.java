/*
 * Grows every view in arrays from zero height to its full height, anchored at its bottom-left
 * corner with rotation reset to zero, as one step of a chain. start waits 500 ms before growing
 * and startNow begins at once; both run for 500 ms. Only the first view's animator is listened to,
 * and its events go to onShakeListener under this step's tag; when it ends, the step starts
 * nextAnimation with start unless cancel was called. cancel stops every animator this step has
 * started and passes the cancel on to nextAnimation, and clear drops all references.
 */
package com.cynotia.myrenault.animation.animator.contest.rectangle;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.cynotia.myrenault.animation.animator.base.AnimatorStep;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ShakeRectangleContestAnimationStep1
        implements AnimatorStep, Animator.AnimatorListener {

    private static final Class<?> LOG_TAG = ShakeRectangleContestAnimationStep1.class;

    private final String tag;

    private View[] arrays;

    private AnimatorStep nextAnimation;

    private AnimatorStep.OnShakeListener onShakeListener;

    /**
     * Every animator this step has started; entries are added on each start and removed only by
     * clear, so cancel reaches them all.
     */
    private List<ViewPropertyAnimator> animators = new ArrayList<>();

    /**
     * Set by cancel and reset by each start; onAnimationEnd reads it so a cancelled run does not
     * start the next step.
     */
    private boolean cancelled;

    public ShakeRectangleContestAnimationStep1(View[] arrays, OnShakeListener onShakeListener) {

        this(arrays, onShakeListener, null);

    }// cons

    public ShakeRectangleContestAnimationStep1(View[] arrays,
                                               OnShakeListener onShakeListener,
                                               AnimatorStep nextAnimation) {

        this(arrays, onShakeListener, nextAnimation, null);

    }// cons

    public ShakeRectangleContestAnimationStep1(View[] arrays,
                                               OnShakeListener onShakeListener,
                                               AnimatorStep nextAnimation,
                                               String tag) {

        this.arrays = arrays;

        this.onShakeListener = onShakeListener;

        this.nextAnimation = nextAnimation;

        this.tag = tag;
    }// cons

    @Override
    public void start() {

        cancelled = false;
        int i = 0;
        for (View v : arrays) {

            v.setRotation(0);
            v.setScaleY(0);
            v.setPivotX(0);
            // Pivot at the left edge and at the layout height, so scaling grows upward from the
            // bottom; a MATCH_PARENT or WRAP_CONTENT height gives a negative pivot, -1 or -2.
            v.setPivotY(v.getLayoutParams().height);

            // With start, the view reaches full height 1000 ms after the call: 500 ms delay plus
            // 500 ms run.
            ViewPropertyAnimator animator = v.animate().setDuration(500).scaleY(1).setStartDelay(500);

            // only the first view's animator reports back to this step
            if (0 == i) {
                animator.setListener(this);
                i++;
            }// if
            animators.add(animator);
            animator.start();

        }// for

    }// start

    @Override
    public void startNow() {

        cancelled = false;
        int i = 0;
        for (View v : arrays) {

            v.setRotation(0);
            v.setScaleY(0);
            v.setPivotX(0);
            v.setPivotY(v.getLayoutParams().height);

            ViewPropertyAnimator animator = v.animate().setDuration(500).scaleY(1).setStartDelay(0);

            if (0 == i) {
                animator.setListener(this);
                i++;
            }// if
            animators.add(animator);
            animator.start();

        }// for

    }// startNow

    @Override
    public void cancel() {

        Logger.i(LOG_TAG, "onCancel");

        // Set before the animators are cancelled, because a cancelled Android animator still
        // reports onAnimationEnd, which checks this flag.
        cancelled = true;

        if (Collections.isNotEmpty(animators)) {
            for (ViewPropertyAnimator a : animators) {
                a.cancel();
            }// for
        }// if

        if (null != nextAnimation) {
            nextAnimation.cancel();
        }// if

    }// cancel

    @Override
    public void onAnimationStart(Animator animation) {

        if (null != onShakeListener) {
            onShakeListener.onAnimationStepStart(this.getTag());
        }// if

    }// onAnimationStart

    @Override
    public void onAnimationEnd(Animator animation) {

        if (null != onShakeListener) {
            onShakeListener.onAnimationStepEnd(this.getTag());
        }// if

        // start is used, not startNow, so in the rectangle chain the second step waits its own
        // 1000 ms delay before shrinking.
        if (null != nextAnimation && !cancelled) {
            nextAnimation.start();
        }// if

    }// onAnimationEnd

    @Override
    public void onAnimationCancel(Animator animation) {

        if (null != onShakeListener) {
            onShakeListener.onAnimationStepCancel(this.getTag());
        }// if

    }// onAnimationCancel

    @Override
    public void onAnimationRepeat(Animator animation) {

        if (null != onShakeListener) {
            onShakeListener.onAnimationStepRepeat(this.getTag());
        }// if

    }// onAnimationRepeat

    @Override
    public void clear() {

        onShakeListener = null;

        nextAnimation = null;

        if (Collections.isNotEmpty(animators)) {
            for (ViewPropertyAnimator a : animators) {
                a.setListener(null);
            }// for
            animators.clear();
            animators = null;
        }// if

        arrays = null;

    }// clear

    @Override
    public String getTag() {

        return null == tag ? "" : tag;

    }// getTag

}// class
