/*
 * Declares applying a promo code to the cart: addParameters passes the Context and ShopCartParam,
 * applyPromoCode starts the request, and the updated ShopCart or the error reaches the registered
 * OnPromoCodeListener. The AddPromoCodeCartTask, the TaskManager and a ShopCart value can be read
 * or replaced through setters that return the interactor for chaining.
 */
package com.cynotia.myrenault.interactor.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.shopcart.AddPromoCodeCartTask;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.taskmanager.TaskManager;

public interface PromoCodeCartInteractor {

    void applyPromoCode();

    PromoCodeCartInteractor setTaskManager(TaskManager taskManager);

    TaskManager getTaskManager();

    AddPromoCodeCartTask getTask();

    PromoCodeCartInteractor setTask(AddPromoCodeCartTask task);

    ShopCart getShopCart();

    PromoCodeCartInteractor setShopCart(ShopCart shopCart);

    void registerListener(OnPromoCodeListener listener);

    void unregisterListener();

    void onResult(ShopCart result);

    void addParameters(Context context, ShopCartParam parameters);

    void clear();

    interface OnPromoCodeListener {
        void onApplyPromoCodeSuccess(ShopCart response);
        void onApplyPromoCodeError(Throwable t);
    }
}
