/*
 * Contract for removing a shop cart. A Context and a ShopCartParam are set through addParameters,
 * remove triggers the work, and the resulting ShopCart reaches the listener.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;

public interface RemoveShopCartInteractor {

    void addParameters(Context context, ShopCartParam param);

    void remove();

    void clear();

    void registerListener(OnRemoveShopCartListener onRemoveShopCartListener);

    void unregisterListener();

    /**
     * Receives the ShopCart that the removal produced, which is the same type onRemoveSuccess
     * delivers.
     */
    void onResult(ShopCart result);

    interface OnRemoveShopCartListener {

        void onRemoveSuccess(ShopCart result);

        void onRemoveError(Throwable throwable);

    }

}
