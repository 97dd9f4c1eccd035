/*
 * Feeds accelerometer events to a parallax layout while the fragment is started. onAttach looks up
 * the sensor service and its default accelerometer. onStart registers the layout as listener at
 * game rate, and onStop unregisters it, so readings stop with the fragment.
 * setParallaxRelativeLayout must be called before onStart, or that start registers nothing.
 */
package com.cynotia.myrenault.animation.parallax;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.cynotia.myrenault.ui.base.GenericFragment;

public class ParallaxFragment extends GenericFragment
{
	private ParallaxRelativeLayout mParallaxRelativeLayout;
	private SensorManager mSensorManager;
	private Sensor mRotationSensor;
	
	protected void setParallaxRelativeLayout(ParallaxRelativeLayout parallaxRelativeLayout)
	{
		mParallaxRelativeLayout = parallaxRelativeLayout;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (mSensorManager != null)
			mRotationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	@Override
	public void onStart() {
		super.onStart();

		// If any piece is missing, such as on a device without an accelerometer, registration is
		// skipped without error.
		if (mParallaxRelativeLayout == null || mSensorManager == null || mRotationSensor == null)
			return;

		mSensorManager.registerListener(mParallaxRelativeLayout, mRotationSensor, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void onStop() {
		super.onStop();

		if (mParallaxRelativeLayout == null || mSensorManager == null || mRotationSensor == null)
			return;

		mSensorManager.unregisterListener(mParallaxRelativeLayout, mRotationSensor);
	}

	@Override
	public void onBasketItemsNumberChanged() {

	}

	@Override
	public void onErrorWhileReadBasket() {

	}

	@Override
	public void onGoToOnline() {

	}
}
