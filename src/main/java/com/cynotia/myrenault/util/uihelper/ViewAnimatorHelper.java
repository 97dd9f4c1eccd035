package com.cynotia.myrenault.util.uihelper;

import android.view.View;

/**
 * Fades views in and out.
 */
public class ViewAnimatorHelper {

    /**
     * Makes the view visible and fades it in. A view that is not visible yet starts from
     * transparent; a running fade-out is replaced.
     */
    public void animateShow(View view) {
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .alpha(1f)
                .setDuration(getDuration(view));
    }

    /**
     * Fades the view out and sets it GONE when the fade ends. If animateShow cancels the fade,
     * the view stays visible.
     */
    public void animateHide(final View view) {
        view.animate().cancel();
        view.animate()
                .alpha(0f)
                .setDuration(getDuration(view))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    private long getDuration(View view) {
        return view.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}
