package com.cynotia.myrenault.ui.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Cross-fades two views: the outgoing view fades out and is then gone, the incoming view is made
 * visible and fades in. A cross-fade still running when the next one starts is first brought to
 * its end.
 */
public class CrossFadeAnimation {

    private CrossFadeAnimation() {
    }

    public static AnimationState start(final View viewOut, View viewIn, AnimationState previous) {
        if (previous != null) {
            previous.finish();
        }
        final AnimationState state = new AnimationState(viewOut, viewIn);

        long duration = viewIn.getResources().getInteger(android.R.integer.config_shortAnimTime);

        viewIn.animate().cancel();
        viewIn.setAlpha(0f);
        viewIn.setVisibility(View.VISIBLE);
        viewIn.animate().alpha(1f).setDuration(duration).setListener(null);

        viewOut.animate().cancel();
        viewOut.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    state.running = false;
                    hide(viewOut);
                }
            }
        });
        return state;
    }

    private static void hide(View view) {
        view.setVisibility(View.GONE);
        // Opaque again, so the view shows when it is next made visible.
        view.setAlpha(1f);
    }

    /**
     * One cross-fade: which view went out and which came in.
     */
    public static class AnimationState {
        public final View viewOut;
        public final View viewIn;
        private boolean running = true;

        AnimationState(View viewOut, View viewIn) {
            this.viewOut = viewOut;
            this.viewIn = viewIn;
        }

        /**
         * Ends the cross-fade at once in its final state, if it is still running.
         */
        void finish() {
            if (!running) {
                return;
            }
            running = false;
            viewOut.animate().cancel();
            viewIn.animate().cancel();
            hide(viewOut);
            viewIn.setAlpha(1f);
            viewIn.setVisibility(View.VISIBLE);
        }
    }
}
