package com.cynotia.myrenault.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Lets horizontal drags pass to child views: once a move strays sideways by more than the touch
 * slop, this layout stops intercepting and no pull-to-refresh starts.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private int mTouchSlop;

    private float mPrevX;


    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density-scaled touch slop in pixels, compared directly with raw X distances from motion
        // events.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Try to intercept the touch event.
     *
     * @see ViewGroup#onInterceptTouchEvent(MotionEvent)
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Record the position the user touched in X coordinate.
                mPrevX = MotionEvent.obtain(event).getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();

                // Calculate the distance between the user's new position and the
                // previous position
                float xDiff = Math.abs(eventX - mPrevX);

                // If the distance traveled is large enough, it is likely the user
                // is swiping instead of just tapping.
                // Do not call SwipeRefreshLayout.onInterceptTouchEvent(event);
                if (xDiff > mTouchSlop) {
                    // Returning false leaves the gesture with the child, so a sideways scroll is
                    // not taken over as a refresh pull.
                    return false;
                }
        }

        // ACTION_DOWN and small moves still reach the parent's logic, which needs the down event
        // to track a later vertical pull.
        return super.onInterceptTouchEvent(event);
    }
}
