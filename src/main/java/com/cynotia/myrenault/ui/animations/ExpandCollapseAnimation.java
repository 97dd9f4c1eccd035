/*
 * Keeps one ValueAnimator per view in a weak map. expand and collapse stop that view's running
 * animator, then drive its layout height frame by frame. Only when an animation ends without a
 * cancel is the height reset to WRAP_CONTENT, and for collapse the view made gone. measureHeight
 * supplies the height that expand aims for.
 */
package com.cynotia.myrenault.ui.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows or hides a view by growing its height from 0 to its natural height (expand) or shrinking
 * it to 0 (collapse). A new call on a view stops the animation still running on it.
 */
public class ExpandCollapseAnimation {

    /**
     * A view has an entry only while its animator runs: stop and onAnimationEnd both remove it.
     */
    private static final Map<View, ValueAnimator> running = new WeakHashMap<>();

    private ExpandCollapseAnimation() {
    }

    public static void expand(final View view) {
        boolean wasAnimating = stop(view);
        // A visible view with nothing running is already expanded; a visible view caught
        // mid-collapse goes on to expand from where it was stopped.
        if (view.getVisibility() == View.VISIBLE && !wasAnimating) {
            return;
        }
        // Example: a collapse stopped at 40 px expands again from 40 px; a gone view starts from
        // 0.
        int startHeight = view.getVisibility() == View.VISIBLE ? view.getHeight() : 0;
        int targetHeight = measureHeight(view);

        // The start height is set before the view becomes visible, so its first layout does not
        // use the full height.
        view.getLayoutParams().height = startHeight;
        view.setVisibility(View.VISIBLE);
        view.requestLayout();

        animate(view, startHeight, targetHeight, new Runnable() {
            @Override
            public void run() {
                // WRAP_CONTENT again, so later content changes resize the view instead of keeping
                // a fixed pixel height.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
    }

    public static void collapse(final View view) {
        // A view stopped mid-expand collapses from its current height.
        stop(view);
        if (view.getVisibility() == View.GONE) {
            return;
        }
        animate(view, view.getHeight(), 0, new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                // Height is restored after the view is gone, so it takes no space but sizes to its
                // content when next made visible.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
    }

    /**
     * The height the view takes at the width its parent gives it.
     */
    private static int measureHeight(View view) {
        View parent = (View) view.getParent();
        int widthSpec;
        if (parent != null && parent.getWidth() > 0) {
            // Example: a parent 400 px wide with 16 px padding on each side measures the view at
            // exactly 368 px.
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        } else {
            // A parent not yet laid out (width 0) places no limit on the width.
            widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private static void animate(final View view, int from, int to, final Runnable onEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(view.getResources().getInteger(android.R.integer.config_shortAnimTime));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // cancel() calls onAnimationCancel before onAnimationEnd, so the end action runs only
            // for an animation that finished on its own.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(view);
                if (!cancelled) {
                    onEnd.run();
                }
            }
        });
        running.put(view, animator);
        animator.start();
    }

    /**
     * Stops the animation running on the view where it stands; returns whether there was one.
     */
    private static boolean stop(View view) {
        ValueAnimator animator = running.remove(view);
        if (animator == null) {
            return false;
        }
        animator.cancel();
        return true;
    }
}
