/*
 * Collapses a group of views vertically to nothing, as one step in a chain of animation steps.
 * Each view is reset to full height and animated from scaleY 1 to 0 over 500 ms. start waits 1000
 * ms first, while startNow begins at once. Only the first view's animator reports to this object,
 * so the listener hears one start and one end for the whole group. When that end arrives, the
 * successor is launched through startNow. cancel and clear act on the animators collected while
 * starting.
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

public class ShakeRectangleContestAnimationStep4 implements AnimatorStep, Animator.AnimatorListener {
	private static final Class<?> LOG_TAG = ShakeRectangleContestAnimationStep4.class;

	private AnimatorStep.OnShakeListener onShakeListener;
	private AnimatorStep nextAnimation;
	private View[] arrays;
	private final String tag;
	/**
	 * Gets the animator of every started view, appended on each start call. cancel walks it, and
	 * clear empties and drops it.
	 */
	private List<ViewPropertyAnimator> animators = new ArrayList<>();

	public ShakeRectangleContestAnimationStep4(View[] arrays, AnimatorStep.OnShakeListener onShakeListener) {
		this(arrays, onShakeListener, null);
	}

	public ShakeRectangleContestAnimationStep4(View[] arrays, AnimatorStep.OnShakeListener onShakeListener, AnimatorStep nextAnimation) {
		this(arrays, onShakeListener, nextAnimation, null);
	}

	public ShakeRectangleContestAnimationStep4(View[] arrays, AnimatorStep.OnShakeListener onShakeListener, AnimatorStep nextAnimation,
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
			view.setScaleY(1);
			view.setPivotX(0);
			ViewPropertyAnimator animator = view.animate().setDuration(500).scaleY(0).setStartDelay(1000);
			// Only the first view gets this listener; attaching it to every view would report once
			// per view and start the next step several times. With an empty array no listener is
			// attached, so no callback fires and the next step is never started.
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
			view.setScaleY(1);
			view.setPivotX(0);
			ViewPropertyAnimator animator = view.animate().setDuration(500).scaleY(0).setStartDelay(0);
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

		// Cancels every recorded animator, then passes the cancel down the chain so later steps
		// stop as well.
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

		// Uses startNow rather than start, so the next step follows the collapse without waiting
		// out its own start delay.
		if (nextAnimation != null) {
			nextAnimation.startNow();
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
		// Detaches this object from each recorded animator and drops its references, so a late
		// callback can neither reach the listener nor start the next step.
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
		// A missing tag is reported as an empty string, so listeners never receive null.
		return tag == null ? "" : tag;
	}
}
