/*
 * Defines a tagged animation that can be started, cancelled and cleared. It reports start, end and
 * cancel to a listener that receives the animation's tag.
 */
package com.cynotia.myrenault.animation.animator.base;

public interface Animator {
    void start();

    void cancel();

    void clear();

    String getTag();

    OnAnimatorListener getOnAnimatorListener();

    void setOnAnimatorListener(OnAnimatorListener listener);

    interface OnAnimatorListener {
        void onAnimationStart(String tag);

        void onAnimationEnd(String tag);

        void onAnimationCancel(String tag);
    }
}
