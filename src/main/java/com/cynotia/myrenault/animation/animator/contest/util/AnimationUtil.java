/*
 * Shared delay and duration constants for animations, plus a mirrored horizontal range for sliding
 * text.
 */
package com.cynotia.myrenault.animation.animator.contest.util;

public class AnimationUtil
{
	public static final long ANIMATION_DELAY      = 1000;
	public static final long OBJECT_ANIMATION_DURATION = 500;
	public static final long TEXT_ANIMATION_DURATION  = 800;
	public static final long TEXT_ANIMATION_DELAY     = 800;
	public static final long FADE_DURATION             = ANIMATION_DELAY * 1;

	public static final float TEXT_TRANSLATION_X_FROM = -3000;
	/**
	 * Negating the start gives 3000, so text crosses 6000 units in total.
	 */
	public static final float TEXT_TRANSLATION_X_TO = -TEXT_TRANSLATION_X_FROM;

}
