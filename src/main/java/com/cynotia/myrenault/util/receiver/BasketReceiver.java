/*
 * Broadcast receiver that tells a view the basket item count has changed, while holding the view
 * only weakly.
 */
package com.cynotia.myrenault.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.util.Logger;

import java.lang.ref.WeakReference;

public class BasketReceiver<T extends BaseView> extends BroadcastReceiver {

    private static final Class<?> TAG = BasketReceiver.class;

    /**
     * Weak so the receiver does not keep the view alive; it becomes null after destroy.
     */
    private WeakReference<T> mView = null;

    public BasketReceiver(T view) {
        mView = new WeakReference<T>(view);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "onReceive");
        Logger.d(TAG, "Basket items was changed");
        if (mView != null && mView.get() != null) {
            mView.get().onBasketItemsNumberChanged();
        }
    }

    public void destroy() {
        // After this call, broadcasts still reach onReceive but nothing is forwarded to the view.
        mView = null;
    }
}
