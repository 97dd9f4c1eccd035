/*
 * Turns accelerometer readings into counted shake gestures for one listener. The constructor looks
 * up the sensor service and the default accelerometer; start registers this object for sensor
 * events and stop unregisters it. Each reading is converted to total acceleration in units of
 * gravity. A reading above the threshold counts as a shake unless it comes within the slop time of
 * the last counted one, and the count restarts after a long pause. The listener receives the
 * running count with each counted shake.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.cynotia.myrenault.interactor.ShakeDetectorInteractor;

public class ShakeDetectorInteractorImpl implements ShakeDetectorInteractor, SensorEventListener {

/**
 * At rest the magnitude is about 1 g, so 1.5 means a total acceleration above about 14.7 m/s² (1.5
 * × 9.81).
 */
private static final float SHAKE_THRESHOLD_GRAVITY = 1.5F;
private static final int SHAKE_SLOP_TIME_MS = 500;
private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

private SensorManager mSensorManager;
private Sensor mAccelerometer;
private OnShakeListener mListener;
private long mShakeTimestamp;
private int mShakeCount;

public ShakeDetectorInteractorImpl(Context c) {
    mSensorManager = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
    // The accelerometer stays null on a device without one, and start then registers nothing.
    if (mSensorManager != null) mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
}

@Override
public void start(Context c, OnShakeListener mListener) {
    this.mListener = mListener;
    if (mSensorManager != null && mAccelerometer != null)
        mSensorManager.registerListener(this, mAccelerometer, 2);
}

@Override
public void stop() {
    // Clearing the listener first makes onSensorChanged ignore any event that still arrives. The
    // count and timestamp are kept, but a restart more than 3 seconds later resets the count
    // anyway.
    mListener = null;
    if (mSensorManager != null) mSensorManager.unregisterListener(this);
}

@Override
public void onSensorChanged(SensorEvent event) {
    if (mListener != null) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float gX = x / SensorManager.GRAVITY_EARTH;
        float gY = y / SensorManager.GRAVITY_EARTH;
        float gZ = z / SensorManager.GRAVITY_EARTH;

        // gForce will be close to 1 when there is no movement.
        float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();

            // Drops readings within 500 ms of the last counted shake, so one physical shake
            // spanning several readings counts once; with a shake counted at t=1000, a peak at
            // t=1300 is ignored but a peak at t=1600 counts.
            if (mShakeTimestamp + ShakeDetectorInteractorImpl.SHAKE_SLOP_TIME_MS > now) {
                return;
            }
            // reset the shake count after 3 seconds of no shakes
            if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) mShakeCount = 0;
            mShakeTimestamp = now;
            // Example: counted shakes at t=1000 and t=1600 give counts 1 and 2; a next peak at
            // t=5000 is more than 3000 ms after 1600, so the count resets and the listener gets 1.
            // The first counted reading also resets the count, because the timestamp starts at 0.
            mShakeCount++;
            mListener.onShake(mShakeCount);
        }
    }

}

@Override
public void onAccuracyChanged(Sensor sensor, int accuracy) {

}
}
