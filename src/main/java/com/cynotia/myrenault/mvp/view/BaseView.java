/*
 * Callback contract a screen implements for presenters: its Context and name, connectivity changes
 * and basket updates.
 */
package com.cynotia.myrenault.mvp.view;

import android.content.Context;

public interface BaseView {

    Context getViewContext();

    String getScreenName();

    void onConnected();

    void onDisconnected();

    void onGoToOnline();

    void updateBasketSum(int basketSum);

    void onBasketItemsNumberChanged();

    void onErrorWhileReadBasket();
}
