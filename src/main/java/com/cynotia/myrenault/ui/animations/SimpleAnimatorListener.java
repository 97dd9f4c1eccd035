package com.cynotia.myrenault.ui.animations;

import android.animation.Animator;

/**
 * Animator listener for callers that only care about the end of an animation: onFinishAnimation
 * runs when the animation ends, also after a cancel.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    public abstract void onFinishAnimation(Animator animation);

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onFinishAnimation(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
