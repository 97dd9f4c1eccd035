/*
 * Broadcast receiver that checks connectivity on each broadcast and calls the weakly held view's
 * onConnected or onDisconnected.
 */
package com.cynotia.myrenault.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.util.Connectivity;
import com.cynotia.myrenault.util.Logger;

import java.lang.ref.WeakReference;

public class InternetReceiver<T extends BaseView> extends BroadcastReceiver {
    private static final Class<?> TAG = InternetReceiver.class;

    /**
     * Weak so a registered receiver does not keep the view alive.
     */
    private WeakReference<T> mView = null;

    public InternetReceiver(T view) {
        mView = new WeakReference<T>(view);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "onReceive");
        // The state is read fresh from Connectivity rather than from the intent, so any broadcast
        // triggers a new check.
        if (Connectivity.isConnected(context)) {
            Logger.d(TAG, "Internet connection is on");
            if (mView != null && mView.get() != null) {
                mView.get().onConnected();
            }
        } else {
            Logger.d(TAG, "Internet connection is off");
            if (mView != null && mView.get() != null) {
                mView.get().onDisconnected();
            }
        }
    }

    public void destroy() {
        // Drops the view, so later broadcasts are logged but reach no view.
        mView = null;
    }
}
