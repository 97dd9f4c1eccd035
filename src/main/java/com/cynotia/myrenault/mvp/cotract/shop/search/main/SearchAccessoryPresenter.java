/*
 * Abstract presenter for the main accessory search screen. It loads the basket sum and the
 * categories, exposes its view and a weakly held context, and keeps a ViewState whose setter
 * returns the presenter for chaining.
 */
package com.cynotia.myrenault.mvp.cotract.shop.search.main;

import android.content.Context;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

import java.lang.ref.WeakReference;

public abstract class SearchAccessoryPresenter extends BasePresenter {
    public abstract void loadBasketSum();

    public abstract void loadCategories(Context context);

    public abstract SearchAccessoryView getView();

    public abstract WeakReference<Context> getContextWeak();

    public abstract void onGoToOnline();

    public abstract SearchAccessoryView.ViewState getViewState();

    public abstract SearchAccessoryPresenter setViewState(SearchAccessoryView.ViewState state);

    public abstract void onRetryClick();
}
