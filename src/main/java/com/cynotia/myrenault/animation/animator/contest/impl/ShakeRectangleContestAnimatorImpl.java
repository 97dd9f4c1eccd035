/*
 * Runs five rectangle animation steps in a fixed chain and reports them to one outer listener as a
 * single animation. The constructor builds the steps from the last to the first so that each
 * receives the step after it. start and cancel act only on the head step, and the shown steps pass
 * start and cancel down the chain from there. Every step reports its events back to this object,
 * which raises the outer start on the head step's start, the outer end on the fifth step's end,
 * and an outer cancel for any step, always under this animator's tag.
 */
package com.cynotia.myrenault.animation.animator.contest.impl;

import android.view.View;

import com.cynotia.myrenault.animation.animator.base.Animator;
import com.cynotia.myrenault.animation.animator.base.AnimatorStep;
import com.cynotia.myrenault.animation.animator.contest.rectangle.ShakeRectangleContestAnimationStep1;
import com.cynotia.myrenault.animation.animator.contest.rectangle.ShakeRectangleContestAnimationStep2;
import com.cynotia.myrenault.animation.animator.contest.rectangle.ShakeRectangleContestAnimationStep3;
import com.cynotia.myrenault.animation.animator.contest.rectangle.ShakeRectangleContestAnimationStep4;
import com.cynotia.myrenault.animation.animator.contest.rectangle.ShakeRectangleContestAnimationStep5;

public class ShakeRectangleContestAnimatorImpl implements Animator, AnimatorStep.OnShakeListener {

    private final String tag;

    private OnAnimatorListener onAnimatorListener;

    private AnimatorStep step5 = null;
    private AnimatorStep step4 = null;
    private AnimatorStep step3 = null;
    private AnimatorStep step2 = null;
    private AnimatorStep stepStart = null;

    /**
     * All five steps get the same views and this object as their listener. Building back to front
     * matters: each constructor needs the next step already made, so reversing the order would
     * hand it null and end the chain early.
     */
    public ShakeRectangleContestAnimatorImpl(View[] arrays, String tag) {

        step5 = new ShakeRectangleContestAnimationStep5(arrays, this, null, "anim_5_rect_tag");
        step4 = new ShakeRectangleContestAnimationStep4(arrays, this, step5, "anim_4_rect_tag");
        step3 = new ShakeRectangleContestAnimationStep3(arrays, this, step4, "anim_3_rect_tag");
        step2 = new ShakeRectangleContestAnimationStep2(arrays, this, step3, "anim_2_rect_tag");
        stepStart = new ShakeRectangleContestAnimationStep1(arrays, this, step2, "anim_1_rect_tag");

        this.tag = tag;

    }// cons

    @Override
    public void start() {

        stepStart.start();

    }// start

    @Override
    public void cancel() {

        stepStart.cancel();

    }// cancel

    @Override
    public void setOnAnimatorListener(OnAnimatorListener onAnimatorListener) {
        this.onAnimatorListener = onAnimatorListener;
    }

    @Override
    public OnAnimatorListener getOnAnimatorListener() {
        return onAnimatorListener;
    }

    @Override
    public void onAnimationStepStart(String tag) {

        // Only the head step's tag counts, so the later steps starting do not raise
        // onAnimationStart again.
        if (null != onAnimatorListener && stepStart.getTag().equals(tag)) {
            onAnimatorListener.onAnimationStart(getTag());
        }

    }// onAnimationStepStart

    @Override
    public void onAnimationStepEnd(String tag) {

        // Only the last step's end means the whole chain has finished.
        if (null != onAnimatorListener && step5.getTag().equals(tag)) {
            onAnimatorListener.onAnimationEnd(getTag());
        }

    }// onAnimationStepEnd

    @Override
    public void onAnimationStepCancel(String tag) {

        // A cancel from any step is passed on with this animator's tag, not with that step's tag.
        if (null != onAnimatorListener) {
            onAnimatorListener.onAnimationCancel(getTag());
        }

    }// onAnimationStepCancel

    @Override
    public void onAnimationStepRepeat(String tag) {


    }// onAnimationStepRepeat

    @Override
    public void clear() {

        // Nothing can be started or cancelled after this, since stepStart becomes null.
        onAnimatorListener = null;

        if (null != step5) {
            step5.clear();
            step5 = null;
        }// if

        if (null != step4) {
            step4.clear();
            step4 = null;
        }// if

        if (null != step3) {
            step3.clear();
            step3 = null;
        }// if

        if (null != step2) {
            step2.clear();
            step2 = null;
        }// if

        if (null != stepStart) {
            stepStart.clear();
            stepStart = null;
        }// if

    }// clear

    @Override
    public String getTag() {

        return null == tag ? "" : tag;

    }// getTag

}// class
