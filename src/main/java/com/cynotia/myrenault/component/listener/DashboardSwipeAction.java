/*
 * Turns touches on a view into calls on the registered OnSwipeListener, which must be set before
 * touches arrive. Each event first goes to a GestureDetector built with SingleTapConfirm, and an
 * event it reports as handled becomes an up swipe. Otherwise ACTION_DOWN stores the starting X,
 * and each ACTION_MOVE measures the horizontal distance from it to choose a left or right swipe.
 */
package com.cynotia.myrenault.component.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cynotia.myrenault.ui.animations.OnSwipeListener;
import com.cynotia.myrenault.ui.animations.SingleTapConfirm;
import com.cynotia.myrenault.util.Logger;

/**
 * Listener na przerzucanie widoków dashboardu
 */

public class DashboardSwipeAction implements View.OnTouchListener {

	private final static String TAG = "DashboardSwipeAction";

	private OnSwipeListener onSwipeListener;
	private float x1, x2;
	private GestureDetector gestureDetectorTap;
	/**
	 * Set once a swipe fires, so later moves of the same gesture are skipped; cleared on the next
	 * ACTION_DOWN.
	 */
	private boolean isUserAction = false;

	public DashboardSwipeAction(Context context) {
		gestureDetectorTap = new GestureDetector(context, new SingleTapConfirm());
	}

	public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
		this.onSwipeListener = onSwipeListener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (gestureDetectorTap.onTouchEvent(event)){
			// pojedyncze dotknięcie traktujemy jak gest w górę
			onSwipeListener.onSwipe(OnSwipeListener.Direction.up);
			return true;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Logger.d(TAG, "onTouch down");
				x1 = event.getX();
				isUserAction = false;
				break;

			case MotionEvent.ACTION_MOVE:
				if (isUserAction){
					// gest został już obsłużony
					break;
				}
				Logger.d(TAG, "onTouch move");
				x2 = event.getX();
				float deltaX = x2 - x1;

				// Example: down at x=200 and a move to x=140 gives deltaX -60, past 50, so left
				// fires once; a move to x=170 (-30) fires nothing.
				if (Math.abs(deltaX) > 50){
					// SWIPE
					if (deltaX < 0) { // left - swipe from right to left
						isUserAction = true;
						onSwipeListener.onSwipe(OnSwipeListener.Direction.left);
						return true;
					}
					if (deltaX > 0) { // right - swipe from left to right
						isUserAction = true;
						onSwipeListener.onSwipe(OnSwipeListener.Direction.right);
						return true;
					}

				}

				break;

			case MotionEvent.ACTION_UP:
				Logger.d(TAG, "onTouch up");
		}

		return false;
	}

}
