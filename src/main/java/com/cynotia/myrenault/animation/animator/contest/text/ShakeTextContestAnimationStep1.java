/*
 * Slides a single text view in from the left, as one step in a chain of animation steps. The view
 * is placed 3000 px to the left and animated back to translationX 0 over 800 ms. start waits 800
 * ms first, while startNow begins at once. This object listens to its own animator and relays each
 * event to the listener under its tag. When the slide ends, it launches the next step with start.
 */
package com.cynotia.myrenault.animation.animator.contest.text;

import android.animation.Animator;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.cynotia.myrenault.animation.animator.base.AnimatorStep;

public class ShakeTextContestAnimationStep1 implements AnimatorStep, Animator.AnimatorListener {

	/**
	 * Holds the animator of the latest start so that cancel and clear can reach it. It is null
	 * before the first start and after clear.
	 */
	private ViewPropertyAnimator animator;
	private AnimatorStep.OnShakeListener onShakeListener;
	private TextView text;
	private AnimatorStep nextAnimation;
	private final String tag;

	public ShakeTextContestAnimationStep1(TextView text, AnimatorStep.OnShakeListener onShakeListener) {
		this(text, onShakeListener, null);
	}

	public ShakeTextContestAnimationStep1(TextView text, AnimatorStep.OnShakeListener onShakeListener, AnimatorStep nextAnimation) {
		this(text, onShakeListener, nextAnimation, null);
	}

	public ShakeTextContestAnimationStep1(TextView text, AnimatorStep.OnShakeListener onShakeListener, AnimatorStep nextAnimation, String tag) {
		this.text = text;
		this.onShakeListener = onShakeListener;
		this.nextAnimation = nextAnimation;
		this.tag = tag;
	}

	@Override
	public void start() {
		// Reset to -3000 px before each run, so the slide always begins off to the left whatever
		// offset the text had before.
		text.setTranslationX(-3000);
		animator = text.animate().setDuration(800).translationX(0).setStartDelay(800);
		animator.setListener(this);
		animator.start();
	}

	@Override
	public void startNow() {
		text.setTranslationX(-3000);
		animator = text.animate().setDuration(800).translationX(0).setStartDelay(0);
		animator.setListener(this);
		animator.start();
	}

	@Override
	public void cancel() {
		// Stops this slide if it was started, then cascades the cancel to the following steps.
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

		// start keeps the next step's own delay instead of running it at once.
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
		// Drops the listener and the successor and detaches this object from the animator, so a
		// late end callback starts nothing.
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
		// A null tag is reported as an empty string.
		return tag == null ? "" : tag;
	}
}
