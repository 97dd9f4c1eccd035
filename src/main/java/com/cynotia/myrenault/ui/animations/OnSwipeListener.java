package com.cynotia.myrenault.ui.animations;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that turns a fling into a swipe direction and reports it to onSwipe.
 * Subclasses override onSwipe and return true for the directions they handle.
 */
public class OnSwipeListener extends GestureDetector.SimpleOnGestureListener {

    public enum Direction {
        up,
        left,
        right
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();

        Direction direction;
        if (Math.abs(dx) >= Math.abs(dy)) {
            direction = dx < 0 ? Direction.left : Direction.right;
        } else if (dy < 0) {
            direction = Direction.up;
        } else {
            // A downward fling is no swipe this listener reports.
            return false;
        }
        return onSwipe(direction);
    }

    /**
     * Called with the direction of a swipe. Returns whether the swipe was handled; by default it
     * is not.
     */
    public boolean onSwipe(Direction direction) {
        return false;
    }
}
