/*
 * Declares the add-to-cart contract: addParameters passes a Context and ShopCartParam,
 * addToShopCart starts the request, and the resulting ShopCart or error reaches the registered
 * OnAddToShopCartListener.
 */
package com.cynotia.myrenault.interactor.shop;

import android.content.Context;

import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;

public interface AddToShopCartInteractor {

    void addToShopCart();

    void registerListener(OnAddToShopCartListener listener);

    void unregisterListener();

    void addParameters(Context context, ShopCartParam parameters);

    void onResult(ShopCart result);

    void clear();

    interface OnAddToShopCartListener {
        void onAddToShopCartSuccess(ShopCart result);

        void onAddToShopCartError(Throwable t);
    }
}
