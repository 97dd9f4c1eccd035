/*
 * Reports a horizontal swipe to the OnSwipeListener when the finger lifts, by comparing the X at
 * ACTION_UP with the X stored at ACTION_DOWN; any nonzero difference counts, with no minimum
 * distance.
 */
package com.cynotia.myrenault.component.listener;

import android.view.MotionEvent;
import android.view.View;

import com.cynotia.myrenault.ui.animations.OnSwipeListener;

/**
 * Listener na przerzucanie grafik
 */

public class ImageSwipeAction implements View.OnTouchListener {

	private OnSwipeListener onSwipeListener;
	private float x1, x2;

	public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
		this.onSwipeListener = onSwipeListener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				x1 = event.getX();
				break;

			case MotionEvent.ACTION_UP:
				x2 = event.getX();
				// Equal X, as with a tap in place, gives deltaX 0, fires nothing and returns
				// false.
				float deltaX = x2 - x1;
				if (deltaX < 0) { // left - swipe from right to left
					onSwipeListener.onSwipe(OnSwipeListener.Direction.left);
					return true;
				}
				if (deltaX > 0) { // right - swipe from left to right
					onSwipeListener.onSwipe(OnSwipeListener.Direction.right);
					return true;
				}
				break;

		}

		return false;
	}
}
