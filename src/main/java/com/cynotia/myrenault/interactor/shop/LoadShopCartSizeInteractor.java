/*
 * Declares fetching only the cart size as a ShopCartSize rather than the full cart, configured
 * through addParameters with a Context and ShopCartParam. loadSize starts it, and the result or
 * error goes to the registered OnLoadShopCartSizeListener.
 */
package com.cynotia.myrenault.interactor.shop;

import android.content.Context;

import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.model.ui.shop.ShopCartSize;

public interface LoadShopCartSizeInteractor {

    void loadSize();

    void registerListener(LoadShopCartSizeInteractor.OnLoadShopCartSizeListener listener);

    void addParameters(Context context, ShopCartParam parameters);

    void onResult(ShopCartSize result);

    void unregisterListener();

    void clear();

    interface OnLoadShopCartSizeListener {
        void onLoadShopCartSizeSuccess(ShopCartSize size);

        void onLoadShopCartSizeError(Throwable t);
    }
}
