/*
 * Slides a single text view out to the right, as one step in a chain of animation steps. The view
 * is set to translationX 0 and animated to 3000 px over 800 ms. start waits 800 ms first, while
 * startNow begins at once. This object listens to its own animator and relays each event to the
 * listener under its tag. When the slide ends, it launches the next step with start.
 */
package com.cynotia.myrenault.animation.animator.contest.text;

import android.animation.Animator;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.cynotia.myrenault.animation.animator.base.AnimatorStep;

public class ShakeTextContestAnimationStep2 implements AnimatorStep, Animator.AnimatorListener {

	/**
	 * Holds the animator of the latest start for cancel and clear. It is null before the first
	 * start and after clear.
	 */
	private ViewPropertyAnimator animator;
	private AnimatorStep.OnShakeListener onShakeListener;
	private TextView text;
	private AnimatorStep nextAnimation;
	private final String tag;

	public ShakeTextContestAnimationStep2(TextView text, AnimatorStep.OnShakeListener onShakeListener) {
		this(text, onShakeListener, null);
	}

	public ShakeTextContestAnimationStep2(TextView text, AnimatorStep.OnShakeListener onShakeListener, AnimatorStep nextAnimation) {
		this(text, onShakeListener, nextAnimation, null);
	}

	public ShakeTextContestAnimationStep2(TextView text, AnimatorStep.OnShakeListener onShakeListener, AnimatorStep nextAnimation, String tag) {
		this.text = text;
		this.onShakeListener = onShakeListener;
		this.nextAnimation = nextAnimation;
		this.tag = tag;
	}

	@Override
	public void start() {
		// Put back at its resting offset first, so the text always leaves from 0 even if an
		// earlier slide had moved it away.
		text.setTranslationX(0);
		animator = text.animate().setDuration(800).translationX(3000).setStartDelay(800);
		animator.setListener(this);
		animator.start();
	}

	@Override
	public void startNow() {
		text.setTranslationX(0);
		animator = text.animate().setDuration(800).translationX(3000).setStartDelay(0);
		animator.setListener(this);
		animator.start();
	}

	@Override
	public void cancel() {
		// Stops this slide if one was started, then cancels the rest of the chain.
		if (animator != null) {
			animator.cancel();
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

		// The next step is launched with start, so its own start delay still applies.
		if (nextAnimation != null) {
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
		// Removes the listener, the successor and the animator's listener, so nothing further is
		// reported or started.
		onShakeListener = null;
		nextAnimation = null;
		if (animator != null) {
			animator.setListener(null);
			animator = null;
		}
		text = null;
	}

	@Override
	public String getTag() {
		// A null tag becomes an empty string for listeners.
		return tag == null ? "" : tag;
	}
}
