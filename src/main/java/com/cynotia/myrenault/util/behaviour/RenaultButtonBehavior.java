/*
 * Lifts one view inside a RelativeLayout as a Snackbar appears in a CoordinatorLayout, by reacting
 * to changes in any Snackbar layout the child depends on.
 */
package com.cynotia.myrenault.util.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class RenaultButtonBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {

    public RenaultButtonBehavior(Context context, AttributeSet attrs) {

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        // For example, a 120 px snackbar at translation 0 gives min(0, -120) = -120, which lifts
        // the view by the snackbar's height. While the snackbar is still at translation 120, the
        // result is 0.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        // Only the fourth child, at index 3, moves, so the layout needs at least four children.
        View v = child.getChildAt(3);
        v.setTranslationY(translationY);
        return true;
    }
}
