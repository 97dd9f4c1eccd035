/*
 * Tilts every view in arrays to 45 degrees and grows it from zero height to full, pivoting at the
 * bottom edge, as one step of a chain. start waits 1000 ms and startNow begins at once, each
 * running 500 ms. The horizontal pivot is not set here, so the views keep the one earlier steps
 * left, which is 0 in the rectangle chain. Only the first view's animator is listened to; its
 * events go to onShakeListener under this step's tag, and its end starts nextAnimation with start.
 * cancel stops every animator started so far and passes the cancel down the chain.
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

public class ShakeRectangleContestAnimationStep3
        implements AnimatorStep, Animator.AnimatorListener {

    private static final Class<?> LOG_TAG = ShakeRectangleContestAnimationStep3.class;

    private final String tag;

    private View[] arrays;

    private AnimatorStep nextAnimation;

    private AnimatorStep.OnShakeListener onShakeListener;

    /**
     * Animators from every run of this step are kept until clear, so cancel reaches all of them.
     */
    private List<ViewPropertyAnimator> animators = new ArrayList<>();

    public ShakeRectangleContestAnimationStep3(View[] arrays, OnShakeListener onShakeListener) {

        this(arrays, onShakeListener, null);

    }// cons

    public ShakeRectangleContestAnimationStep3(View[] arrays,
                                               OnShakeListener onShakeListener,
                                               AnimatorStep nextAnimation) {

        this(arrays, onShakeListener, nextAnimation, null);

    }// cons

    public ShakeRectangleContestAnimationStep3(View[] arrays,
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

        int i = 0;

        for (View v : arrays) {

            // Rotation jumps straight to 45 degrees; only the height is animated.
            v.setRotation(45);
            v.setScaleY(0);
            // The bottom pivot is shared by the rotation and the scale, so the tilted view grows
            // out from its bottom edge.
            v.setPivotY(v.getLayoutParams().height);

            // Full height 1500 ms after start: 1000 ms delay plus 500 ms run.
            ViewPropertyAnimator animator = v.animate()
                    .setDuration(500)
                    .scaleY(1)
                    .setStartDelay(1000);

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

        int i = 0;

        for (View v : arrays) {

            v.setRotation(45);
            v.setScaleY(0);
            v.setPivotY(v.getLayoutParams().height);

            // Reached through startNow when the shrinking step ends, so the grow follows it with
            // no gap.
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

        if (null != nextAnimation) {
            // In the rectangle chain the next step is the fourth, started with its own start
            // rather than startNow.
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

        // Listeners are detached before the list is dropped, so the animators no longer call back
        // into this step.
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

        // A null tag is reported as an empty string.
        return null == tag ? "" : tag;

    }// getTag

}// class
