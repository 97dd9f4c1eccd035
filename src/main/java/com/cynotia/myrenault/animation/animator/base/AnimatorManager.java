/*
 * Defines a group of animators of type T controlled as one. Its listener gets group-level start,
 * end, cancel and repeat events, with no tags.
 */
package com.cynotia.myrenault.animation.animator.base;

public interface AnimatorManager<T extends Animator> {
    void start();

    void cancel();

    void clear();

    OnAnimatorListener getOnAnimatorListener();

    void setOnAnimatorListener(OnAnimatorListener listener);

    interface OnAnimatorListener {
        void onAnimationsStart();

        void onAnimationsEnd();

        void onAnimationsCancel();

        void onAnimationsRepeat();
    }
}
