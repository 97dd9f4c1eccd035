/*
 * Grows a group of views from nothing to full height, as one step in a chain of animation steps.
 * Each view is turned 90 degrees, flattened to scaleY 0 and pivoted at its layout height, then
 * scaled back to 1 over 500 ms. start waits 1000 ms, while startNow begins at once. Only the first
 * view's animator reports to this object, so listener callbacks arrive once for the group. When
 * that animator ends, the successor is launched with start, so it keeps its own delay, unlike the
 * collapsing rectangle step, which hands over with startNow.
 */
package com.cynotia.myrenault.animation.animator.contest.rectangle;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.cynotia.myrenault.animation.animator.base.AnimatorStep;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ShakeRectangleContestAnimationStep5 implements AnimatorStep, Animator.AnimatorListener {
	private static final Class<?> LOG_TAG = ShakeRectangleContestAnimationStep5.class;

	private AnimatorStep.OnShakeListener onShakeListener;
	private AnimatorStep nextAnimation;
	private View[] arrays;
	private final String tag;
	private List<ViewPropertyAnimator> animators = new ArrayList<>();

	public ShakeRectangleContestAnimationStep5(View[] arrays, AnimatorStep.OnShakeListener onShakeListener) {
		this(arrays, onShakeListener, null);
	}

	public ShakeRectangleContestAnimationStep5(View[] arrays, AnimatorStep.OnShakeListener onShakeListener, AnimatorStep nextAnimation) {
		this(arrays, onShakeListener, nextAnimation, null);
	}

	public ShakeRectangleContestAnimationStep5(View[] arrays, AnimatorStep.OnShakeListener onShakeListener, AnimatorStep nextAnimation,
			String tag) {
		this.arrays = arrays;
		this.onShakeListener = onShakeListener;
		this.nextAnimation = nextAnimation;
		this.tag = tag;
	}

	@Override
	public void start() {
		int i = 0;
		for (View view : arrays) {
			// Rotation and scale are set before each run, so a repeated start always begins from
			// the flat, turned pose.
			view.setRotation(90);
			view.setScaleY(0);
			// The pivot is the height from the layout params, not the measured height; with a
			// height of 60 px the view grows out of y = 60. A height given as MATCH_PARENT or
			// WRAP_CONTENT is a negative constant and is used as it is.
			view.setPivotY(view.getLayoutParams().height);
			ViewPropertyAnimator animator = view.animate().setDuration(500).scaleY(1).setStartDelay(1000);
			// Listener on the first view only. An empty array attaches none, so neither the
			// listener nor the next step is ever called.
			if (i == 0) {
				animator.setListener(this);
				i++;
			}
			animators.add(animator);
			animator.start();
		}
	}

	@Override
	public void startNow() {
		int i = 0;
		for (View view : arrays) {
			view.setRotation(90);
			view.setScaleY(0);
			view.setPivotY(view.getLayoutParams().height);
			ViewPropertyAnimator animator = view.animate().setDuration(500).scaleY(1).setStartDelay(0);
			if (i == 0) {
				animator.setListener(this);
				i++;
			}
			animators.add(animator);
			animator.start();
		}
	}

	@Override
	public void cancel() {
		Logger.i(LOG_TAG, "onCancel");

		// Cancels each animator recorded so far, then cascades the cancel to the rest of the
		// chain.
		if (Collections.isNotEmpty(animators)) {
			for (ViewPropertyAnimator animator : animators) {
				animator.cancel();
			}
		}

		if (nextAnimation != null) {
			nextAnimation.cancel();
		}
	}

	@Override
	public void onAnimationStart(Animator animator) {
		if (onShakeListener != null) {
			onShakeListener.onAnimationStepStart(getTag());
		}
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		if (onShakeListener != null) {
			onShakeListener.onAnimationStepEnd(getTag());
		}

		if (nextAnimation != null) {
			// Uses start, not startNow, so the next step first waits out its own start delay.
			nextAnimation.start();
		}
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		if (onShakeListener != null) {
			onShakeListener.onAnimationStepCancel(getTag());
		}
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
		if (onShakeListener != null) {
			onShakeListener.onAnimationStepRepeat(getTag());
		}
	}

	@Override
	public void clear() {
		// Drops the listener and the successor, detaches this object from every recorded animator
		// and releases the views.
		onShakeListener = null;
		nextAnimation = null;
		if (Collections.isNotEmpty(animators)) {
			for (ViewPropertyAnimator animator : animators) {
				animator.setListener(null);
			}

			animators.clear();
			animators = null;
		}
		arrays = null;
	}

	@Override
	public String getTag() {
		// A null tag is turned into an empty string for the listener.
		return tag == null ? "" : tag;
	}
}
