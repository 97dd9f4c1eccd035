/*
 * Declares the shop accessories presenter contract. It exposes the ShopView it drives, the
 * AccessoriesInteractor it fetches through and a weakly held context. It offers separate load and
 * refresh entry points, and each takes the caller's Context.
 */
package com.cynotia.myrenault.mvp.cotract.bottom_bar.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.shop.AccessoriesInteractor;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

import java.lang.ref.WeakReference;

public abstract class AccessoriesPresenter extends BasePresenter {

    public abstract ShopView getView();

    public abstract AccessoriesInteractor getAccessoriesInteractor();

    /**
     * The context sits behind a WeakReference, so get() may return null once the context has been
     * garbage collected; check for null before using it.
     */
    public abstract WeakReference<Context> getContextWeak();

    public abstract void loadAccessories(Context context);

    public abstract void refreshAccessories(Context context);

}
