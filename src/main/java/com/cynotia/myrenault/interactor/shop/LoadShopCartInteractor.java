/*
 * Declares loading the whole shop cart: addParameters supplies the Context and ShopCartParam,
 * loadAll starts the request, and the ShopCart or the error goes to the registered
 * OnLoadShopCartListener.
 */
package com.cynotia.myrenault.interactor.shop;

import android.content.Context;

import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;

public interface LoadShopCartInteractor {

    void loadAll();

    void registerListener(OnLoadShopCartListener listener);

    void unregisterListener();

    void addParameters(Context context, ShopCartParam parameters);

    void onResult(ShopCart result);

    void clear();

    interface OnLoadShopCartListener {
        void onLoadShopCartSuccess(ShopCart response);

        void onLoadShopCartError(Throwable t);
    }

}
