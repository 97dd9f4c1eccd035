/*
 * Declares one facade over the cart operations: add, remove, apply a promo code, load the cart and
 * load its size, each taking a Context and a ShopCartParam. registerListener is overloaded by
 * listener type, so the argument's type selects which operation's callbacks it receives. Each
 * listener kind has its own unregister method.
 */
package com.cynotia.myrenault.interactor.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.RemoveShopCartInteractor;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;

public interface ShopCartInteractor {

    void addToShopCart(Context context, ShopCartParam shopCartParam);

    void registerListener(AddToShopCartInteractor.OnAddToShopCartListener onAddToShopCartListener);

    void removeFromShopCart(Context context, ShopCartParam shopCartParam);

    /**
     * With five registerListener overloads, a bare null argument is ambiguous and needs a cast to
     * pick one.
     */
    void registerListener(RemoveShopCartInteractor.OnRemoveShopCartListener listener);

    void addPromoCode(Context context, ShopCartParam shopCartParam);

    void registerListener(PromoCodeCartInteractor.OnPromoCodeListener listener);

    void loadShopCart(Context context, ShopCartParam shopCartParam);

    void registerListener(LoadShopCartInteractor.OnLoadShopCartListener listener);

    void loadShopCartSize(Context context, ShopCartParam shopCartParam);

    void registerListener(LoadShopCartSizeInteractor.OnLoadShopCartSizeListener listener);

    void unregisterAddToShopCartListener();

    void unregisterOnRemoveShopCartListener();

    void unregisterOnLoadShopCartListener();

    void unregisterOnLoadShopCartSizeListener();

    void unregisterOnApplyPromoCodeListener();

    void clear();
}
