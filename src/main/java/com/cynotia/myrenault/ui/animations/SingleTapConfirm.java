package com.cynotia.myrenault.ui.animations;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Makes a GestureDetector's onTouchEvent return true for the release of a single tap, so the
 * caller can tell a tap from a drag.
 */
public class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
