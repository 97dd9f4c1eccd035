/*
 * Interpolates float arrays element by element for Android animators, moving each slot linearly
 * from its start value to its end value by the animation fraction.
 */
package com.cynotia.myrenault.animation.parallax;

import android.animation.TypeEvaluator;

public class FloatArrayEvaluator implements TypeEvaluator<float[]>
{
	private int mArraySize;

	public FloatArrayEvaluator(int arraySize)
	{
		mArraySize = arraySize;
	}

	@Override
	public float[] evaluate(float fraction, float startValue[], float endValue[])
	{
		// Returns null when either array's length differs from the size given at construction.
		if(startValue.length != mArraySize || endValue.length != mArraySize)
			return null;
		float[] result = new float[startValue.length];

		for(int idx = 0; idx < mArraySize; ++idx)
		{
			// For example, start 2, end 10 and fraction 0.25 give 2 + 8 * 0.25 = 4.
			result[idx] = startValue[idx] + (endValue[idx] - startValue[idx]) * fraction;
		}
		return result;
	}
}
