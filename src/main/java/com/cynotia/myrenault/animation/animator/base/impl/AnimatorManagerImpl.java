/*
 * Runs an array of animators as one group and relays their events to one group listener.
 * setOnAnimatorListener registers this object on every child, and without that call no child
 * events arrive. Start and cancel events are passed on once per child, while end is reported only
 * when endCallbackCount reaches the number of children. After clear, start, cancel and
 * setOnAnimatorListener do nothing.
 */
package com.cynotia.myrenault.animation.animator.base.impl;

import com.cynotia.myrenault.animation.animator.base.Animator;
import com.cynotia.myrenault.animation.animator.base.AnimatorManager;

public class AnimatorManagerImpl<T extends Animator> implements AnimatorManager<T>, Animator.OnAnimatorListener {
    private OnAnimatorListener onAnimatorListener = null;

    private T[] animations;

    /**
     * Counts child end callbacks since the last start or cancel.
     */
    private int endCallbackCount = 0;

    /**
     * Calling with no arguments gives an empty array; then no child ever ends, so onAnimationsEnd
     * never fires.
     */
    public AnimatorManagerImpl(T... animations) {
        this.animations = animations;
    }

    @Override
    public void start() {
        // Resetting lets a restart count ends afresh; with 3 children, the third end triggers
        // onAnimationsEnd.
        endCallbackCount = 0; ///Reset

        if (animations != null) {
            for (T anim : animations) {
                anim.start();
            }
        }
    }

    @Override
    public void cancel() {
        endCallbackCount = 0; ///Reset

        if (animations != null) {
            for (T anim : animations) {
                anim.cancel();
            }
        }
    }

    @Override
    public OnAnimatorListener getOnAnimatorListener() {
        return onAnimatorListener;
    }

    @Override
    public void setOnAnimatorListener(OnAnimatorListener listener) {
        onAnimatorListener = listener;

        if (animations != null) {
            for (T anim : animations) {
                // Every child reports to this object, which in turn forwards to the group
                // listener.
                anim.setOnAnimatorListener(this);
            }
        }
    }

    //region Animator.OnAnimatorListener
    @Override
    public void onAnimationStart(String tag) {
        if (onAnimatorListener != null) {
            // This fires once per child, so 3 children starting produce 3 group start calls.
            onAnimatorListener.onAnimationsStart();
        }
    }

    @Override
    public void onAnimationEnd(String tag) {
        ++endCallbackCount;

        // The check is equality, so only the end that brings the count to exactly the number of
        // children reports, and any later ends do not.
        if (onAnimatorListener != null && animations != null && endCallbackCount == animations.length) {
            onAnimatorListener.onAnimationsEnd();
        }
    }

    @Override
    public void onAnimationCancel(String tag) {
        if (onAnimatorListener != null) {
            onAnimatorListener.onAnimationsCancel();
        }
    }
//endregion

    @Override
    public void clear() {
        if (animations != null) {
            for (T anim : animations) {
                anim.clear();
            }
            // After this, the null checks make the loops skip and onAnimationEnd never reports.
            animations = null;
            onAnimatorListener = null;
        }
    }
}
