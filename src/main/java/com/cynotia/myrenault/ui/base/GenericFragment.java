package com.cynotia.myrenault.ui.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.util.analytics.GtmUtil;

/**
 * Base of the app's fragments. The host GenericActivity passes on to every added GenericFragment
 * the connection changes, the basket state and the outcome of runtime permission requests; each
 * of those callbacks does nothing here.
 */
public class GenericFragment extends Fragment implements BaseView {

    /**
     * The host activity, null while the fragment is detached.
     */
    @Override
    public Context getViewContext() {
        return getActivity();
    }

    /**
     * Name sent with the open-screen event; a fragment without one sends the event without it.
     */
    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * Sends the open-screen event for this fragment. Call it only while the fragment is added.
     */
    public void sendGtmScreens() {
        GtmUtil.sendGtmScreens(getActivity(), getScreenName());
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    /**
     * Called when the connection comes back after it was lost.
     */
    @Override
    public void onGoToOnline() {

    }

    @Override
    public void updateBasketSum(int basketSum) {

    }

    @Override
    public void onBasketItemsNumberChanged() {

    }

    @Override
    public void onErrorWhileReadBasket() {

    }

    /**
     * Called when every permission asked with this request code was granted, including requests
     * the fragment made through {@link GenericActivity#checkPermissions(int, String...)}.
     */
    public void onRuntimePermissionGranted(int requestCode, String[] permissions) {

    }

    /**
     * Called when a permission asked with this request code was refused.
     *
     * @return true when the refusal was handled here
     */
    public boolean onRuntimePermissionDenied(int requestCode, String[] permissions) {
        return false;
    }
}
