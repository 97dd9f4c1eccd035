/*
 * Plays a five-step text animation on one TextView and swaps its label while the chain runs. The
 * steps alternate between two step classes in the order first, second, first, second, first, and
 * are built from last to first so each holds the step after it. As the first, third and fifth
 * steps start, onAnimationStepStart shows the next string from textStepIds, so one run shows the
 * three strings in order. start and cancel reset the index so the next run begins again at the
 * first string. The outer listener hears start from the head step, end from the fifth step and
 * cancel from any step, under this animator's tag.
 */
package com.cynotia.myrenault.animation.animator.contest.impl;

import android.widget.TextView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.animation.animator.base.Animator;
import com.cynotia.myrenault.animation.animator.base.AnimatorStep;
import com.cynotia.myrenault.animation.animator.contest.text.ShakeTextContestAnimationStep1;
import com.cynotia.myrenault.animation.animator.contest.text.ShakeTextContestAnimationStep2;

public class ShakeTextContestAnimatorImpl implements Animator, AnimatorStep.OnShakeListener {

    private final String tag;

    private TextView text;

    private OnAnimatorListener onAnimatorListener;

    private AnimatorStep step5 = null;
    private AnimatorStep step4 = null;
    private AnimatorStep step3 = null;
    private AnimatorStep step2 = null;
    private AnimatorStep stepStart = null;

    /**
     * Next entry of textStepIds to show; it runs from 0 to 3 in one full run.
     */
    private int textStepIndex = 0;
    private int[] textStepIds = {R.string.action_shake_ready, R.string.action_shake_set, R.string.action_shake_shake};

    public ShakeTextContestAnimatorImpl(TextView text, String tag) {

        // The same classes appear more than once, so only the distinct tags let
        // onAnimationStepStart tell the steps apart.
        step5 = new ShakeTextContestAnimationStep1(text, this, null, "anim_5_text_tag");
        step4 = new ShakeTextContestAnimationStep2(text, this, step5, "anim_4_text_tag");
        step3 = new ShakeTextContestAnimationStep1(text, this, step4, "anim_3_text_tag");
        step2 = new ShakeTextContestAnimationStep2(text, this, step3, "anim_2_text_tag");
        stepStart = new ShakeTextContestAnimationStep1(text, this, step2, "anim_1_text_tag");

        this.text = text;

        this.tag = tag;

    }// cons

    @Override
    public void start() {

        textStepIndex = 0;

        stepStart.startNow();

    }// start

    @Override
    public void cancel() {

        textStepIndex = 0;

        stepStart.cancel();

    }// cancel

    @Override
    public void onAnimationStepStart(String tag) {

        // Example of one run: the head step starts and shows textStepIds[0] with the index going
        // to 1, the third step shows textStepIds[1] and the fifth shows textStepIds[2], leaving 3;
        // any further start fails the range check and leaves the text as it is.
        if (tag.equals(stepStart.getTag()) || tag.equals(step3.getTag()) || tag.equals(step5.getTag())) {

            // Якщо одна з першої, третьої або п'ятої потількась запустилась, то збільшуємо index
            // в масиві та меняємо текст

            if (textStepIndex >= 0 && textStepIndex < textStepIds.length) {

                text.setText(textStepIds[textStepIndex++]);

            }// if

        }// if

        if (null != onAnimatorListener && stepStart.getTag().equals(tag)) {

            onAnimatorListener.onAnimationStart(getTag());

        }// if

    }// onAnimationStepStart

    @Override
    public void onAnimationStepEnd(String tag) {

        if (null != onAnimatorListener && step5.getTag().equals(tag)) {

            onAnimatorListener.onAnimationEnd(getTag());

        }// if

    }// onAnimationStepEnd

    @Override
    public void onAnimationStepCancel(String tag) {

        if (null != onAnimatorListener) {

            onAnimatorListener.onAnimationCancel(getTag());

        }// if

    }// onAnimationStepCancel

    @Override
    public void onAnimationStepRepeat(String tag) {


    }// onAnimationStepRepeat

    @Override
    public OnAnimatorListener getOnAnimatorListener() {

        return onAnimatorListener;

    }// getOnAnimatorListener

    @Override
    public void setOnAnimatorListener(OnAnimatorListener onAnimatorListener) {

        this.onAnimatorListener = onAnimatorListener;

    }// setOnAnimatorListener

    @Override
    public void clear() {

        // After this the animator cannot run again, since the view, the steps and the string ids
        // are all null.
        text = null;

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

        textStepIds = null;

    }// clear

    @Override
    public String getTag() {

        return null == tag ? "" : tag;

    }// getTag

}// class
