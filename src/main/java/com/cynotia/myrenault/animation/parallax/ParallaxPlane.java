/*
 * Pairs a translation ratio with an integer direction, both set in the constructor and only read
 * back through getters afterwards.
 */
package com.cynotia.myrenault.animation.parallax;

public class ParallaxPlane
{
	private float mTranslationRatio;
	private int mTranslationDirection;
	
	public ParallaxPlane(float translationRatio, int translationDirection)
	{
		mTranslationRatio = translationRatio;
		mTranslationDirection = translationDirection;
	}
	
	public float getTranslationRatio()
	{
		return mTranslationRatio;
	}
	
	public int getTranslationDirection()
	{
		return mTranslationDirection;
	}
}
