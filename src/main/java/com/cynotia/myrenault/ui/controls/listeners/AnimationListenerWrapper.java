/*
 * Turns Android's three-callback Animation.AnimationListener into a single end callback. Only
 * onAnimationEnd is passed on, and only when a listener has been set through setListener. Start
 * and repeat events are dropped.
 */
package com.cynotia.myrenault.ui.controls.listeners;

import android.view.animation.Animation;

public class AnimationListenerWrapper implements Animation.AnimationListener {
    private OnAnimationEndListener listener;

    public void setListener(OnAnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With no listener set, an animation end is simply ignored, so the wrapper can be attached
        // before a listener is known.
        if (listener != null){
            listener.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    public interface OnAnimationEndListener{
        void onAnimationEnd();
    }
}
