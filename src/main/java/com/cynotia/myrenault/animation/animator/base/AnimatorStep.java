package com.cynotia.myrenault.animation.animator.base;

public interface AnimatorStep {
    void start();

    void startNow();

    void cancel();

    void clear();

    String getTag();


    /**
     * Listener for step events. Every callback gets the tag of the step, as returned by getTag.
     */
    interface OnShakeListener {

        /**
         * Call when shake start
         */
        void onAnimationStepStart(String tag);

        /**
         * Call when shake repeat (next shake in queue start)
         */
        void onAnimationStepRepeat(String tag);

        /**
         * Call when shake end
         */
        void onAnimationStepEnd(String tag);

        /**
         * Call when shake cancel
         */
        void onAnimationStepCancel(String tag);
    }
}
