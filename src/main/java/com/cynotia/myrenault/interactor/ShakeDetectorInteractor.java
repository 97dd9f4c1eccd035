/*
 * Contract for detecting device shakes between start and stop. The listener is given an int count.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

public interface ShakeDetectorInteractor {

    void start(Context context, OnShakeListener onShakeListener);

    void stop();

    interface OnShakeListener {
        void onShake(int count);
    }

}
